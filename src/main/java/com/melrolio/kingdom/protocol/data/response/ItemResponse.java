/*
 * Carries just the Response fields: token, code, message and data.
 */
package com.melrolio.kingdom.protocol.data.response;

public class ItemResponse extends Response {
}
