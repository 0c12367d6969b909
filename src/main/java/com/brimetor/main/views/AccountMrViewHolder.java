package com.brimetor.main.views;

/**
 * Only declared as a field type by MyAccountInfosActivity; never created.
 */
public class AccountMrViewHolder {
}
