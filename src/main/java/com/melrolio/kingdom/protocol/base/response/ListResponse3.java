package com.melrolio.kingdom.protocol.base.response;

import com.melrolio.kingdom.protocol.data.response.Response;

public class ListResponse3 extends Response {
}
