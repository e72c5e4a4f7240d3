/*
 * Lets a manager fill in an arena's logo, name, contact, mobile, opening hours, facilities and map
 * location, either for a new arena (action 1) or for the stored one (action 2). onCreate reads the
 * action, sets default hours, then initViews wires each dropdown to launch a picker activity whose
 * result comes back through onActivityResult into shared fields (start and end time, devices,
 * coordinates, location, logoPath). The menu item runs buildArena's validation, then createArena
 * uploads the logo and hands the arena to CreateBallSquareActivity. Alternatively, modifyArena
 * optionally uploads a new logo, sends the change, stores the returned arena, posts
 * ArenaUpdateEvent and closes.
 */
package com.zendezo.manager.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.request.ModifyArenaRequest;
import com.zendezo.manager.model.response.ArenaResponse;
import com.zendezo.manager.model.response.UploadResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.ZendezoRoundedImageItemView;
import com.zendezo.manager.widget.image.ImageItem;
import com.zendezo.manager.widget.image.NCropImageDialog;
import com.zendezo.manager.widget.image.NImageDialog;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;
import io.nothing.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateBallArenaActivity extends BaseIndicatorActivity {

    @InjectView(R.id.logo_dropdown)
    ZendezoRoundedImageItemView logoDropdown;

    @InjectView(R.id.time_dropdown)
    ZendezoDropdown timeDropdown;

    @InjectView(R.id.device_dropdown)
    ZendezoDropdown deviceDropdown;

    @InjectView(R.id.name_edittext)
    ZendezoEditItemView nameEdittext;

    @InjectView(R.id.contact_edittext)
    ZendezoEditItemView contactEdittext;

    @InjectView(R.id.mobile_edittext)
    ZendezoEditItemView mobileEdittext;

    @InjectView(R.id.location_dropdown)
    ZendezoDropdown locationDropdown;

    /**
     * Picks and crops the logo; its result reaches it only because onActivityResult forwards every
     * result to it.
     */
    NCropImageDialog cropDialog;

    /**
     * Facility id to facility, built in initViews from the global list so that stored facility ids
     * can be turned back into objects.
     */
    Map<String, ZendezoRes> facilityMap = new HashMap<>();

    /**
     * Local path of a newly picked logo. It must be set in create mode, and in edit mode a
     * non-empty value is what triggers an upload.
     */
    String logoPath;

    /**
     * Start at 09:00 and end at 23:00 from onCreate, then replaced by the stored arena or the time
     * picker; both are sent to the picker as its starting values.
     */
    String startTime, endTime;

    /**
     * Selected facilities, null until loaded from the arena or returned by the device picker.
     */
    ArrayList<ZendezoRes> devices;

    /**
     * Text saved as arena.location. It changes only when the stored arena is loaded or a map
     * result carries both coordinates.
     */
    private String location;

    /**
     * 1 selects create mode and 2 edit mode; buildArena, the menu and initViews all branch on it.
     */
    private int action;

    /**
     * buildArena rejects the form while either coordinate is empty.
     */
    String latitude;
    String longitude;
    String locationAddress;

    /**
     * facilityMap must be filled before the action == 2 branch, which resolves the arena's
     * facility ids through it. An id missing from the global list is skipped.
     */
    private void initViews() {
        // A duplicated id keeps the last facility put for it.
        for (ZendezoRes res : PreferencesUtils.getGlobal().facilities) {
            facilityMap.put(res.id, res);
        }

        cropDialog = new NCropImageDialog(this, 2131099835);
        // Selecting only records the path and previews the bitmap; the file itself is uploaded
        // later by createArena or modifyArena.
        cropDialog.setOnSelectDownListener(new NImageDialog.OnSelectDownListener() {
            @Override
            public void onImageSelected(Intent data, ImageItem item) {
                Bitmap bm = ImageUtils.loadBitmap(item.imagePath);
                logoPath = item.imagePath;
                logoDropdown.setImageBitmap(bm);
            }
        });

        logoDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropDialog.show();
            }
        });

        deviceDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The current selection, possibly null, goes under "device", the key
                // onActivityResult reads back for request code 106.
                bundle.putParcelableArrayList("device", devices);
                ActivityUtils.startActivityForResultWithBundle(CreateBallArenaActivity.this, ArenaDeviceActivity.class, 106, bundle);
            }
        });

        timeDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Keys "start" and "end" match the ones read back for request code 105.
                bundle.putString("start", startTime);
                bundle.putString("end", endTime);
                ActivityUtils.startActivityForResultWithBundle(CreateBallArenaActivity.this, TimePickerActivity.class, 105, bundle);
            }
        });

        locationDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // These keys match the ones read back for request code 109, so the map picker
                // receives the last known position.
                bundle.putString("lat", latitude);
                bundle.putString("lng", longitude);
                bundle.putString("location_address", locationAddress);
                ActivityUtils.startActivityForResultWithBundle(CreateBallArenaActivity.this, ArenaMapActivity.class, 109, bundle);
            }
        });

        //球馆资料
        if (action == 2) {
            // Edit mode overwrites the 09:00/23:00 defaults from onCreate and shows the hours as
            // "bh-eh", for example "08:00-22:00", the same form buildArena later splits on "-".
            Arena arena = PreferencesUtils.getArena();
            if (!TextUtils.isEmpty(arena.logo)) {
                Picasso.with(this)
                        .load(arena.logo)
                        .into(logoDropdown.getImageView());
            }
            nameEdittext.setText(arena.name);
            location = arena.location;
            locationDropdown.setTruncatedText(arena.location, 20);
            timeDropdown.setText(arena.weekday_bh + "-" + arena.weekday_eh);
            contactEdittext.setText(arena.fadminname);
            mobileEdittext.setText(arena.fadmincontact);
            startTime = arena.weekday_bh;
            endTime = arena.weekday_eh;

            latitude = arena.latitude;
            longitude = arena.longitude;
            locationAddress = arena.location;

            // Ids with no entry in facilityMap are dropped; for ids [a, b, x] where x is unknown,
            // devices holds two entries.
            if (arena.facilities != null && arena.facilities.size() != 0) {
                ArrayList<ZendezoRes> devices = new ArrayList<>();
                for (String deviceId : arena.facilities) {
                    if (facilityMap.get(deviceId) != null)
                        devices.add(facilityMap.get(deviceId));
                }
                this.devices = devices;
                deviceDropdown.setText(R.string.selected);
            }

            setTitle("球馆资料");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded before the RESULT_OK check, so the crop dialog sees cancelled results as well.
        cropDialog.onImageResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current times, devices and location unchanged.
        if (resultCode != RESULT_OK) return;

        Bundle bundle = null;
        if (data != null)
            bundle = data.getExtras();

        switch (requestCode) {
            case 105:
                startTime = bundle.getString("start");
                endTime = bundle.getString("end");

                // For start "10:00" and end "22:00" the dropdown shows "10:00-22:00".
                timeDropdown.setText(String.format("%s-%s", startTime, endTime));
                break;
            case 106:
                devices = bundle.getParcelableArrayList("device");
                // A missing or empty list shows the unselected label.
                if (devices == null || devices.size() == 0) {
                    deviceDropdown.setText(R.string.unselected);
                } else {
                    deviceDropdown.setText(R.string.selected);
                }
                break;
            case 109:
                latitude = bundle.getString("lat");
                longitude = bundle.getString("lng");
                locationAddress = bundle.getString("location_address");

                // The coordinates are already overwritten here, so a result missing one of them
                // makes buildArena reject the form until a new pick; location keeps its earlier
                // text.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    locationDropdown.setText(R.string.unselected);
                } else {
                    location = locationAddress;
                    locationDropdown.setTruncatedText(locationAddress, 20);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_arena_create);

        // Bundle.getInt yields 0 when "action" is absent, which matches neither mode.
        Bundle bundle = getIntent().getExtras();
        action = bundle.getInt("action");

        // The defaults are set before initViews so that edit mode can replace them with the stored
        // hours.
        startTime = "09:00";
        endTime = "23:00";

        timeDropdown.setText(String.format("%s-%s", startTime, endTime));

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Action 1 gets the save menu; every other value gets the modify menu.
        if (action == 1) {
            getMenuInflater().inflate(R.menu.menu_save, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_modify, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // When validation fails, false is returned without reaching super.
            case R.id.menu_save:
                Arena arena = buildArena();
                if (arena == null) {
                    return false;
                }
                createArena(arena);
                break;
            // After a request starts, false is returned; when validation fails, control falls
            // through to super.
            case R.id.menu_modify:
                arena = buildArena();
                if (arena != null) {
                    modifyArena(arena, "2");
                    return false;
                }
                break;
            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Create mode checks for a logo first, then starts a fresh Arena; edit mode fills in the
     * object returned by PreferencesUtils.getArena. The field checks run in order and only the
     * first failure shows a toast, giving null. Names over 10 characters are rejected.
     */
    private Arena buildArena() {
        String name = nameEdittext.getText();
        String contact = contactEdittext.getText();
        String mobile = mobileEdittext.getText();
        String time = timeDropdown.getText();
        List<String> facilities = new ArrayList<>();

        Arena arena = null;

        if (action == 1) {
            if (TextUtils.isEmpty(logoPath)) {
                ToastUtil.getInstance().showResource(R.string.error_not_select_logo);
                return null;
            }
            arena = new Arena();
        } else if (action == 2) {
            arena = PreferencesUtils.getArena();
        }

        // With no devices the facility id list stays empty rather than null.
        if (devices != null && devices.size() > 0) {
            for (ZendezoRes qrs : devices) {
                facilities.add(qrs.id);
            }
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().showResource(R.string.error_not_enter_arena_name);
        } else if (name.length() > 10) {
            ToastUtil.getInstance().showResource(R.string.error_not_enter_arena_name_length);
        } else if (TextUtils.isEmpty(contact)) {
            ToastUtil.getInstance().showResource(R.string.error_not_enter_contact);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.getInstance().showResource(R.string.hint_error_mobile);
        } else if (TextUtils.isEmpty(time)) {
            ToastUtil.getInstance().showResource(R.string.error_not_select_time);
        } else if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            ToastUtil.getInstance().showResource(R.string.error_location_not_selected);
        } else {

            arena.name = name;
            arena.fadminname = contact;
            arena.fadmincontact = mobile;
            // The time "09:00-23:00" splits into "09:00" and "23:00", and both are used for
            // weekdays and weekends alike.
            String[] times = time.split("-");
            arena.weekday_bh = times[0];
            arena.weekday_eh = times[1];
            arena.weekend_bh = times[0];
            arena.weekend_eh = times[1];
            arena.latitude = latitude;
            arena.longitude = longitude;
            arena.location=location;
            arena.facilities = facilities;
            return arena;
        }

        return null;
    }

    /**
     * Sends only the logo to the server; the arena itself travels in a bundle to
     * CreateBallSquareActivity under request code 107 in MODE_ADD_ARENA. logoPath is non-empty
     * because buildArena checks it in create mode.
     */
    private void createArena(final Arena arena) {
        List<File> photos = new ArrayList<>();
        photos.add(new File(logoPath));

        showLoading();

        HttpApi.getInstance().uploadPhotos(this, new ZendezoNothingResponse<UploadResponse>() {
            public void onLogoUploaded(UploadResponse response) {
                hideLoading();
                // One photo is uploaded, so the first returned entry becomes the arena's logo.
                arena.logo = response.data.get(0);

                Bundle bundle = new Bundle();
                bundle.putSerializable("Arena", arena);
                bundle.putInt(CreateBallSquareActivity.EXTRA_ACTION, CreateBallSquareActivity.MODE_ADD_ARENA);

                ToastUtil.getInstance().showResource(R.string.arena_created_successfully);
                ActivityUtils.startActivityForResultWithBundle(
                        CreateBallArenaActivity.this, CreateBallSquareActivity.class, 107, bundle);
            }

            @Override
            public void onSuccess(UploadResponse result) {
                onLogoUploaded(result);
            }
        }, photos);
    }

    /**
     * Builds the request from the arena plus the stored user and sign. With a new logo it uploads
     * first and sends the modify call from inside the upload callback, so the request carries the
     * new logo; without one it sends the modify call directly.
     */
    private void modifyArena(final Arena arena, String reqtype) {
        final ModifyArenaRequest request = new ModifyArenaRequest();
        request.arena = arena;
        request.arenaid = arena.id;
        request.reqtype = reqtype;
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();

        showLoading();

        List<File> photos = new ArrayList<>();

        if (!TextUtils.isEmpty(logoPath)) {
            photos.add(new File(logoPath));
            HttpApi.getInstance().uploadPhotos(this, new ZendezoNothingResponse<UploadResponse>() {
                public void onLogoUploaded(UploadResponse response) {
                    hideLoading();
                    // request.arena is the same object as arena, so setting the logo here changes
                    // the request that is about to be sent.
                    request.arena.logo = response.data.get(0);
                    HttpApi.getInstance().modifyArena(CreateBallArenaActivity.this, new ZendezoNothingResponse<ArenaResponse>() {
                        public void onArenaSaved(ArenaResponse response) {
                            hideLoading();
                            PreferencesUtils.saveArena(response.arena);
                            // Posted after saveArena, so a subscriber that reads the stored arena
                            // already gets the saved version.
                            EventBus.getDefault().post(new ArenaUpdateEvent());
                            ActivityUtils.finishActivity(CreateBallArenaActivity.this);
                        }

                        @Override
                        public void onSuccess(ArenaResponse result) {
                            onArenaSaved(result);
                        }
                    }, request);
                }

                @Override
                public void onSuccess(UploadResponse result) {
                    onLogoUploaded(result);
                }
            }, photos);
        } else {
            // With no new logo, arena.logo keeps whatever value the stored arena had.
            HttpApi.getInstance().modifyArena(this, new ZendezoNothingResponse<ArenaResponse>() {
                public void onArenaSaved(ArenaResponse response) {
                    hideLoading();
                    PreferencesUtils.saveArena(response.arena);
                    EventBus.getDefault().post(new ArenaUpdateEvent());
                    ActivityUtils.finishActivity(CreateBallArenaActivity.this);
                }

                @Override
                public void onSuccess(ArenaResponse result) {
                    onArenaSaved(result);
                }
            }, request);
        }
    }
}
