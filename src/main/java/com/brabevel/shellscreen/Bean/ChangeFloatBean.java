package com.brabevel.shellscreen.Bean;

/**
 * EventBus event: the stored float-ball flag changed.
 */
public class ChangeFloatBean {
}
