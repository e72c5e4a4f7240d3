/*
 * Screen that creates a team or edits an existing one, with a name, a comment and a variable
 * number of contact rows. onCreate reads the "action" extra, and in edit mode also the Team to
 * prefill. setupViews then adds the first rows. createContactView and the delete dialog keep
 * contactViews and contactCount in step: each row is stored under keys 0 to contactCount - 1, in
 * the order shown. Saving or deleting goes through buildTeam, which reads those rows back,
 * validates them and produces the Team sent to the server.
 */
package com.zendezo.manager.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Contact;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.CreateTeamContactRequest;
import com.zendezo.manager.model.request.ModifyTeamRequest;
import com.zendezo.manager.model.response.CreateTeamContactResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoEditItemWithBtnView;
import com.zendezo.manager.widget.ZendezoEditText;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddLeagueActivity extends BaseIndicatorActivity {

	/**
	 * Set in onCreate before setupViews, because createContactView uses it to inflate the first
	 * rows.
	 */
	private LayoutInflater inflater;

	TextView btnAddContact;

	ZendezoEditItemWithBtnView name;

	LinearLayout leagueGroups;

	ZendezoEditText comment;

	Button btnDel;

	/**
	 * Number of contact rows on screen, and the key under which the next row is registered in
	 * contactViews.
	 */
	int contactCount = 0;
	private Team team;
	/**
	 * Holds modeAdd or modeEdit, taken from the "action" extra; it picks both the initial rows and
	 * the server call made on save.
	 */
	private int action;

	public static int modeAdd = 1;
	public static int modeEdit = 2;

	/**
	 * Maps row position to row view, so buildTeam can read the rows in display order by looping
	 * keys 0 to contactCount - 1.
	 */
	Map<Integer, View> contactViews = new HashMap<>();

	/**
	 * Inflates one contact row without attaching it and stores it under the current contactCount.
	 * The caller must add the view to leagueGroups and then increment contactCount, as every call
	 * site here does.
	 */
	private View createContactView(Contact contact) {
		final View view = inflater.inflate(R.layout.include_form_league_contact,
				leagueGroups, false);
		TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
		ImageView btnDelItem = (ImageView) view.findViewById(2131558760);
		// Each row gets its own dialog, and the callback captures the row view, so confirming
		// removes exactly that row.
		final MaterialDialog dialog = new MaterialDialog.Builder(this)
				.title("删除联系人").content("删除联系人，数据无法回复，是否确认？").positiveText(R.string.confirm)
				.negativeText(R.string.cancel)
				.callback(new MaterialDialog.ButtonCallback() {

					@Override
					public void onPositive(MaterialDialog dialog) {
						// remove view
						leagueGroups.removeView(view);
						// remove view from contactview map, moving the later contacts down one index
						int index = 0;
						// Finds the row's key by identity. The keys after it are shifted down to
						// keep the numbering gap-free. Example: with rows at keys 0, 1 and 2,
						// deleting key 1 copies key 2 into 1, removes key 2, and the count drops
						// from 3 to 2.
						while (index < contactCount && contactViews.get(index) != view) {
							index++;
						}
						if (index < contactCount) {
							for (; index < contactCount - 1; index++) {
								contactViews.put(index, contactViews.get(index + 1));
							}
							contactViews.remove(contactCount - 1);
						}
						contactCount--;
					}

				}).build();

		btnDelItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});

		// The title number is one-based. With two rows already present, the new row shows the
		// prefix followed by 3.
		txtTitle.setText(String.format("%s%s", "联系人", contactCount + 1));

		// A null contact gives an empty row (add button or add mode); otherwise the name and phone
		// are prefilled from the existing contact.
		if (contact != null) {
			((ZendezoEditItemWithBtnView) view.findViewById(R.id.man_name))
					.setText(contact.name);
			((ZendezoEditItemWithBtnView) view.findViewById(R.id.phone))
					.setText(contact.mobile);
		}

		contactViews.put(contactCount, view);

		return view;
	}

	private void setupViews() {

		btnAddContact.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// createContactView uses the old count as the key, so the increment must come
				// after the call.
				leagueGroups.addView(createContactView(null));
				contactCount++;
			}
		});

		btnDel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request type "1" is the delete request. Its button is only made visible in edit
				// mode.
				modifyTeam("1");

			}
		});

		// Add mode starts with one empty contact row. Edit mode rebuilds one row for each stored
		// contact, in list order, and relies on team having been read in onCreate.
		if (action == modeAdd) {

			leagueGroups.addView(createContactView(null));
			contactCount++;
			btnDel.setVisibility(View.GONE);
		} else if (action == modeEdit) {

			btnDel.setVisibility(View.VISIBLE);

			for (Contact contact : team.contact_man) {
				leagueGroups.addView(createContactView(contact));
				contactCount++;
			}

			name.setText(team.team_name);
			comment.setText(team.comment);
		}
	}

	/**
	 * buildTeam returning null means validation failed and a toast was already shown, so no
	 * request is sent. On success, type "2" hands the edited team back to the caller; any other
	 * type starts LeagueActivity instead.
	 */
	private void modifyTeam(final String reqtype) {
		final Team team = buildTeam();

		if (team == null) {
			return;
		}

		ModifyTeamRequest request = new ModifyTeamRequest();

		request.sign = PreferencesUtils.getSign();
		request.user = PreferencesUtils.getUser();
		request.arenaid = PreferencesUtils.getArena().id;
		request.team_contact = team;
		request.reqtype = reqtype;
		showLoading();
		HttpApi.getInstance().modifyTeamContact(this,
				new ZendezoNothingResponse<ResponseResult>() {

					@Override
					public void onSuccess(ResponseResult responseResult) {
						if (reqtype == "2") {
							Bundle bundle = new Bundle();
							bundle.putSerializable(Team.BUNDLE_NAME, team);
							ActivityUtils.finishActivityWithExtras(
									AddLeagueActivity.this, bundle);
						} else {
							ActivityUtils.startActivityWithTaskFlags(
									AddLeagueActivity.this,
									LeagueActivity.class,
									116, null, true, true);
						}

						// Loading is hidden only in the success callback.
						hideLoading();
					}

				}, request);
	}

	/**
	 * 从界面编辑的数据里面构建一个Team对象，数据验证失败的return null
	 */
	private Team buildTeam() {
		// Checks run in a fixed order: team name, then each row by index (name present, name at
		// most 8 characters, phone present), then the comment at most 100 characters. The first
		// failure shows a toast and returns null. Example: an empty name in the row at index 1
		// produces a message numbered 2.
		String strTeamName = name.getText().toString();

		if (TextUtils.isEmpty(strTeamName)) {
			ToastUtil.getInstance().showResource(R.string.team_name_must_has);
			return null;
		} else {
			String strComment = comment.getText();

			List<Contact> contacts = new ArrayList<Contact>();

			for (int i = 0; i < contactCount; i++) {
				View cView = contactViews.get(i);

				ZendezoEditItemWithBtnView cName = (ZendezoEditItemWithBtnView) cView
						.findViewById(R.id.man_name);

				ZendezoEditItemWithBtnView phone = (ZendezoEditItemWithBtnView) cView
						.findViewById(R.id.phone);

				String strManName = cName.getText();
				String strPhone = phone.getText();

				if (TextUtils.isEmpty(strManName)) {
					ToastUtil.getInstance().show(
							"请输入联系人" + (i + 1) + "的联系人姓名");
					return null;
				} else if (strManName.length() > 8) {
					ToastUtil.getInstance().show(
							"联系人" + (i + 1) + "的联系人姓名最多8个汉字");
					return null;
				} else {
					if (TextUtils.isEmpty(strPhone)) {
						ToastUtil.getInstance().show(
								"请输入联系人" + (i + 1) + "的联系人电话");
						return null;
					} else {

						Contact contact = new Contact();
						contact.name = strManName;
						contact.mobile = strPhone;

						contacts.add(contact);
					}
				}

			}

			if (strComment.length() > 100) {
				ToastUtil.getInstance().show("备注最多100个汉字");
				return null;
			}

			Team saveTeam;

			// In edit mode the Team passed in is updated in place, so fields not edited here
			// travel back unchanged. The contact list is replaced as a whole.
			if (team == null) {
				saveTeam = new Team();
			} else {
				saveTeam = team;
			}

			saveTeam.team_name = strTeamName;
			saveTeam.contact_man = contacts;
			saveTeam.comment = strComment;

			return saveTeam;
		}
	}

	/**
	 * Add-mode save path. Validation works as in modifyTeam, and on success the screen closes with
	 * an empty result bundle.
	 */
	private void createTeam() {
		Team team = buildTeam();

		if (team == null) {
			return;
		}

		CreateTeamContactRequest request = new CreateTeamContactRequest();

		request.user = PreferencesUtils.getUser();
		request.sign = PreferencesUtils.getSign();
		request.team_contact = team;
		request.arenaid = PreferencesUtils.getArena().id;

		showLoading();

		com.zendezo.manager.http.HttpApi.getInstance().createTeamContact(this,
				new ZendezoNothingResponse<CreateTeamContactResponse>() {

					@Override
					public void onSuccess(
							CreateTeamContactResponse response) {
						hideLoading();
						ActivityUtils.finishActivityWithExtras(
								AddLeagueActivity.this, new Bundle());
					}
				}, request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置content view
		setContentView(R.layout.activity_form_league);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Bundle extras = getIntent().getExtras();
		// A missing "action" extra gives 0, which matches neither mode, so setupViews adds no
		// rows.
		action = extras.getInt("action");

		if (action == modeEdit) {
			team = (Team) extras.getSerializable(Team.BUNDLE_NAME);
		}

		setupViews();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add_league,
				menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:

			// The same menu item creates a team in add mode and sends request type "2" otherwise.
			if (action == modeAdd) {
				// add contact
				createTeam();
			} else {
				modifyTeam("2");
			}

			break;
		// Finishes the screen, then falls through to default, which only breaks.
		case android.R.id.home:
			ActivityUtils.finishActivity(this);
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
