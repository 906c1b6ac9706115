/*
 * Checked exception for shop errors, built either without detail or with a detail message passed
 * to Exception.
 */
package com.melrolio.kingdom.activity.shop.error;

/**
 * Shop exception
 *
 */
public final class ShopException extends Exception {

    /**
     * Constructor
     */
    public ShopException() {
        super();
    }

    /**
     * Constructor
     */
    public ShopException(String detailMessage) {
        super(detailMessage);
    }
}
