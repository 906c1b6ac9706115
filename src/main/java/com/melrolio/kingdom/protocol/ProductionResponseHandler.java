/*
 * Decodes a production reply into the production record of a ProductionResponse. A leading 0 ends
 * decoding; otherwise a kind number says how many values follow and which fields receive them, and
 * production.type is set to that kind. Failures get only the generic ServerProtocol.errorMessage
 * text. Both methods cast the Response, so callers must pass a ProductionResponse.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.ProductionResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ProductionResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    ProductionResponse localProductionResponse = (ProductionResponse)paramResponse;
    localProductionResponse.message = ServerProtocol.errorMessage(localProductionResponse.code);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    ProductionResponse localProductionResponse = (ProductionResponse)paramResponse;
    // A leading 0 means no production data follows; otherwise the next value selects its kind.
    if (Integer.valueOf((String)paramIterator.next()).intValue() == 0)
      return;
    // Kind 1 reads one value, kind 2 two, kind 3 five, and kind 100 one text. For example, after
    // the marker the fields 2, 30, 40 set value1 to 30, value2 to 40 and type to 2.
    int i = Integer.valueOf((String)paramIterator.next()).intValue();
    if (i == 1)
    {
      localProductionResponse.production.value = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.type = 1;
      return;
    }
    if (i == 2)
    {
      localProductionResponse.production.value1 = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.value2 = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.type = 2;
      return;
    }
    if (i == 3)
    {
      localProductionResponse.production.value3 = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.value4 = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.value5 = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.value6 = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.value7 = Integer.valueOf((String)paramIterator.next()).intValue();
      localProductionResponse.production.type = 3;
      return;
    }
    // Any other kind reads nothing further and leaves production untouched, including its type.
    if (i == 100)
    {
      localProductionResponse.production.type = 100;
      localProductionResponse.production.text = ((String)paramIterator.next());
    }
  }
}
