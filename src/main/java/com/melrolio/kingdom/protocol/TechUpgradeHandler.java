/*
 * Gives a tech-upgrade request its user text: success gets a fixed string, and fillMessage maps
 * codes 2300 to 2302 to localized strings.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class TechUpgradeHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        response.message = Kingdom.application.getString(R.string.tech_upgrade_success);
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        // 2300 reuses the building upgrade's insufficient-money string and 2302 its upgrading
        // string; any other code leaves response.message as it was.
        switch (response.code)
        {
            case 2300:
                response.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_money);
                break;
            case 2301:
                response.message = Kingdom.application.getString(R.string.tech_upgrade_error_toplevel);
                break;
            case 2302:
                response.message = Kingdom.application.getString(R.string.upgrade_error_upgrading);
                break;
        }
    }
}
