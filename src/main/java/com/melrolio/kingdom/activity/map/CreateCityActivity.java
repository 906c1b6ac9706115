/*
 * Collects a new city name for the create-city flow and returns it to the caller.
 * EnterCityActivity starts this screen with request code 5003 and reads the "cityname" extra back
 * to request the transfer. The name is trimmed first, so surrounding spaces neither count toward
 * the length nor reach the caller. Names longer than 15 characters, or names containing "$" or
 * "#", show an error dialog instead.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateCityActivity extends ActivityTemplate{

	@Override
	public final void onLeftClick() {
    	String newCityName = nameInput.getText().toString().trim();

    	if(newCityName.length()>15){
    		showDialog2(getString(R.string.error_city_name_too_long), new CloseCreateCityListener(this));
    	}else{
    		if (newCityName.contains("$") || newCityName.contains("#")){
        		showDialog2(getString(R.string.error_city_name_has_special_characters), new CloseCreateCityListenerB(this));
        	}else{
        		// Empty names and names of exactly 15 characters are silently ignored
        		if (!newCityName.toString().equals("") && newCityName.length()<15) {
	    			// Only a name of 1 to 14 characters reaches this point. For example, "  Rome
	    			// " trims to "Rome" and is returned with RESULT_OK before the screen closes.
	    			Intent result = new Intent();
	    			result.putExtra("cityname", newCityName.toString());
	    			setResult(RESULT_OK, result);
	    			finish();
                }
		    } 
    	}
	}		

    private EditText nameInput;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        setContentInScroll(savedInstanceState, R.layout.map_create_city);
        setTitleRes(R.string.create_city);
        
        nameInput = (EditText)findViewById(R.id.field_new_name);
    };
}
