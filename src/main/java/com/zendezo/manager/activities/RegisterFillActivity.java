/*
 * Registration step where the user enters a nickname and password. onCreate reads the user and
 * rich info from the intent extras. setupViews then prefills the nickname and attaches listeners
 * for the password toggle, consent check, agreement text and done button, each receiving this
 * activity.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.User;

public class RegisterFillActivity extends BaseIndicatorActivity {

	EditText nickEdit;
	EditText passwordEdit;
	ImageView passwordToggle;
	Button doneButton;
	ImageView summaryCheck;
	TextView summaryText;
	
	User user;
	RichInfo richInfo;
	
	boolean passwordVisible = false;
	/**
	 * Consent starts out as given.
	 */
	boolean summaryRead = true;
	
	private void setupViews(){
		// richInfo must be set by the richinfo extra. A null or empty nick leaves the field as
		// laid out.
		if (richInfo.nick != null && !richInfo.nick.equals("")){
			nickEdit.setText(richInfo.nick);
		}
		
		passwordToggle.setOnClickListener(new RegisterFillPasswordToggleListener(this));
		
		summaryCheck.setOnClickListener(new RegisterFillConsentClickListener(this));
		
		summaryText.setOnClickListener(new RegisterFillAgreementClickListener(this));
		
		doneButton.setOnClickListener(new RegisterFillDoneClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968634);
		
		Bundle bundle = getIntent().getExtras();
		user = (User) bundle.getSerializable("user");
		richInfo = (RichInfo) bundle.getSerializable("richinfo");
		
		setupViews();
	}

}
