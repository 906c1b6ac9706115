package com.melrolio.kingdom.protocol.remote.message;

import com.melrolio.kingdom.protocol.data.response.Response;

public class ServerMessage extends Response {
}
