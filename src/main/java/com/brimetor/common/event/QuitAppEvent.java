package com.brimetor.common.event;

/**
 * 退出应用
 */
public class QuitAppEvent {
}
