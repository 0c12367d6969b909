package com.brimetor.common.event;

/**
 * 登录失效
 */
public class LoginInvalidEvent {
}
