/*
 * Sets the message for an alliance resource package request. Success gets a fixed ok text, code
 * 2710 gets the package error text, and any other code gets a data error text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceResourcePackageResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    switch (paramResponse.code)
    {
    default:
      // Unlike most handlers here, unknown codes do not go through ServerProtocol.errorMessage;
      // they always get data_error.
      paramResponse.message = Kingdom.application.getString(R.string.data_error);
      return;
    case 2710:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_resource_package_error);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    paramResponse.message = Kingdom.application.getString(R.string.alliance_resource_package_ok);
  }
}
