/*
 * No fields of its own; only Response's token, code, message and data.
 */
package com.melrolio.kingdom.protocol.data.response;

public class CityInfo extends Response {
}
