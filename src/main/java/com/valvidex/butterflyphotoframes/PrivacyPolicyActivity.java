/*
 * Acts as a consent gate in front of SplashActivity. If consent was stored earlier, it forwards at
 * once and finishes. Otherwise the user must tick the checkbox and press the start button, whose
 * handler saves consent and moves on. The checkbox state lives in isPrivacyAllow and is mirrored
 * by the button background. The inner PrivacyShared class wraps a private preferences file that
 * holds one boolean.
 */
package com.valvidex.butterflyphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

public class PrivacyPolicyActivity extends Activity
{

	
	Button btnStart;
	TextView tvAppName,tvContinue,tvSecAppName,tvInfo, tvPrivacy,tv_priffs, tvThings;
	PrivacyShared sharedPrefs_obj;
	/**
	 * Starts false, so pressing start before touching the checkbox only shows the reminder toast.
	 */
	boolean isPrivacyAllow=false;
	Button btnDone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy);
		
		btnStart=findViewById(R.id.btn_start);
		tvAppName=findViewById(R.id.tv_appName);
		tvSecAppName=findViewById(R.id.tv_secAppName);
		tvPrivacy=findViewById(R.id.tv_privacy);
		tvInfo=findViewById(R.id.tv_info);
		tv_priffs=findViewById(R.id.tv_priffs);	
		tvThings=findViewById(R.id.tv_things);
		tvContinue=findViewById(R.id.tv_continue);
		
		Typeface typFace=Typeface.createFromAsset(getAssets(), "fonts/LakeGiles.otf");
		
		tvAppName.setTypeface(typFace);
		tvPrivacy.setTypeface(typFace);
		btnStart.setTypeface(typFace);
		
		sharedPrefs_obj= new PrivacyShared(this);
		       
		// finish() does not end onCreate, so the view set-up below still runs even when the user
		// is forwarded here.
		if(sharedPrefs_obj.getFirstTerm())
		{
			startActivity(new Intent(PrivacyPolicyActivity.this,SplashActivity.class));
			finish();
		}
		
	
		// Uses the same view ID as btnStart, so both fields refer to one button.
		btnDone=findViewById(R.id.btn_start);    
		
		
		CheckBox checkPrivacy=findViewById(R.id.checkbox);
		

        checkPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			   // Stored so getAllowed can check consent without reading the checkbox again.
			   isPrivacyAllow=isChecked;
				
				if(isPrivacyAllow)
				{
					btnDone.setBackgroundResource(R.drawable.btn_selected);
				}
				else
				{
					btnDone.setBackgroundResource(R.drawable.btn_unselected);
				}	  
            }
        });      
		
		
	}

	/**
	 * Consent is saved only when the box is ticked. Because only true is written here, the stored
	 * flag can change from false to true but is never cleared by this class.
	 */
	public void getAllowed(View view)
	{
		if(isPrivacyAllow)
		{
			sharedPrefs_obj.setFirstTerm(isPrivacyAllow);
			startActivity(new Intent(PrivacyPolicyActivity.this,SplashActivity.class));
			finish();
		}
		else
		{
			Toast.makeText(this, "Please allow the privacy policy.", Toast.LENGTH_SHORT).show();
		}
	}
		
    public void PrivacyRead(View view)
    {
      // ACTION_VIEW hands the policy URL to whatever app handles web links; this screen stays
      // underneath.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
    }
   
    /**
     * Saves whether the user has accepted the privacy policy.
     */
    public  class PrivacyShared {

    	SharedPreferences prefs;
    	SharedPreferences.Editor editor;
    	
    	public PrivacyShared(Context context)
    	{
    		// The editor is created once and reused for every write through this helper.
    		prefs=context.getSharedPreferences("PrivacyPolicyButterfly", Context.MODE_PRIVATE);
    		editor = prefs.edit();
    	
    	}

    	
    	/*
    	 Its to set user consent , is user accepted?
    	 */
    	public void setFirstTerm(boolean accepted)
    	{
    		editor.putBoolean("privacy_design", accepted);
    		// commit() writes synchronously, so the flag is saved before the next activity starts.
    		editor.commit();
    	}
    	
    	/*
    	it returns true if the user already accepted
    	the privacy policy
    	*/
    	public boolean getFirstTerm()
    	{
    		// The default of false means a fresh install, with no key yet, shows the consent
    		// screen.
    		return prefs.getBoolean("privacy_design", false);
    	}
    }
	    
  
	
	
}
