package com.brabevel.shellscreen.Bean;

/**
 * EventBus event: the history records changed.
 */
public class ChangeDataBean {
}
