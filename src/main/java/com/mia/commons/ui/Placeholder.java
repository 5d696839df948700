package com.mia.commons.ui;

/**
 * 占位符
 */
public final class Placeholder {
}
