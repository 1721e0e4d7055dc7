/*
 * Shows a one-button Android alert dialog, and turns text to plain ASCII by dropping accents.
 */
package com.jallavex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.text.Normalizer;
import java.text.Normalizer.Form;
import java.util.regex.Pattern;

public class Utils {
	
	private final static String TAG = Utils.class.getSimpleName();
	
	public static void desplegarAlerta(String title, String message,String textButton ,Context contexto)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(contexto).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		// The neutral button only logs the click; the dialog closes itself afterwards.
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, textButton, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
			{
		    	switch (which) 
		    	{
					case DialogInterface.BUTTON_NEUTRAL:
						Log.i(TAG, "Alguien hizo click en Boton Neutral");
						break;
					default:
						break;
				}
			}
		});
		alertDialog.show();
	}
	
	
	public static String unaccent(String s) {
	    // NFD splits each accented letter into its base letter plus a combining mark, so "José"
	    // becomes "Jose" once the marks are removed below.
	    String normalized = Normalizer.normalize(s, Form.NFD);
	    // Non-ASCII characters with no ASCII base, such as "€", are removed outright.
	    Pattern pattern = Pattern.compile("[^\\p{ASCII}]");
	    return pattern.matcher(normalized).replaceAll("");
	}

}
