/*
 * Supplies the user-facing text for a building-upgrade request: success gets a fixed string, while
 * fillMessage maps error codes 2040 through 2045 to specific localized strings and sends every
 * other code through ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class BuildingUpgradeHandler2 implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        // No reply fields are read here, so the iterator is left where it was.
        response.message = Kingdom.application.getString(R.string.upgrade_sucessfully);
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        // Each code in the 2040 to 2045 block has its own resource; for example, code 2045 picks
        // upgrade_error_insufficient_money, the same string TechUpgradeHandler uses for 2300.
        switch (response.code)
        {
            case 2040:
                response.message = Kingdom.application.getString(R.string.upgrade_error_upgrading);
                break;
            case 2041:
                response.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_resource);
                break;
            case 2042:
                response.message = Kingdom.application.getString(R.string.upgrade_error_top_level);
                break;
            case 2043:
                response.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_people);
                break;
            case 2044:
                response.message = Kingdom.application.getString(R.string.upgrade_error_exceed_limit);
                break;
            case 2045:
                response.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_money);
                break;
            // Codes outside that block get the generic text.
            default:
                response.message = ServerProtocol.errorMessage(response.code);
                break;
        }
    }
}
