/*
 * Adds nothing to Response; it holds only token, code, message and data.
 */
package com.melrolio.kingdom.protocol.data.model;

import com.melrolio.kingdom.protocol.data.response.Response;

public class PublishInfo extends Response {
}
