/*
 * Translates the result of an alliance mine attack into a message. fillMessage covers seven
 * failure codes, 2590 through 2596, and hands any other code to ServerProtocol.errorMessage.
 * parseResponse sets a fixed success text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceMineAttackResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    switch (paramResponse.code)
    {
    default:
      paramResponse.message = ServerProtocol.errorMessage(paramResponse.code);
      return;
    case 2590:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_invalid_id);
      return;
    case 2591:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_level_limit);
      return;
    case 2592:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_in_war);
      return;
    case 2593:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_error_troop_number);
      return;
    case 2594:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_cant_atk_friend);
      return;
    case 2595:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_already_have_mine);
      return;
    // 2596 has no statements of its own and exits the switch, so it gets the protection text
    // below. Codes 2590 to 2595 return before reaching that line.
    case 2596:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_in_protect);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    // Success leaves the iterator unread, so this handler depends on nothing in the reply body.
    paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_attack_mine_success);
  }
}
