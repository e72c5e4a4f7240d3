/*
 * Drives the statistics tab, the about screen, feedback, the web page screen and picture picking
 * against the server that AppTestCase provides, signing in first where a job needs an account.
 * Each screen is built with Robolectric from the intent the previous one started, and its result
 * is fed back with receiveResult. Pictures come from media store rows that addImage inserts and
 * backs with real files. The camera path needs MediaScanner registered under the media authority
 * first.
 */
package com.zendezo.manager.misc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.AppTestCase;
import com.zendezo.manager.MainActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.ZendezoApplication;
import com.zendezo.manager.activities.AboutZendezoActivity;
import com.zendezo.manager.activities.CreateBallArenaActivity;
import com.zendezo.manager.activities.FeedbackActivity;
import com.zendezo.manager.activities.WebViewActivity;
import com.zendezo.manager.adapter.ActivityImageGridAdapter;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.request.CreateAreanRequest;
import com.zendezo.manager.model.response.CreateAreanResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.ZendezoRoundedImageItemView;
import com.zendezo.manager.widget.image.ImageItem;
import com.zendezo.manager.widget.image.NAlbumActivity;
import com.zendezo.manager.widget.image.NImageActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Statistics tab, about, feedback, web pages and picture picking (jobs G1-G4, H). */
public class MiscJobsTest extends AppTestCase {

  @Test public void statisticsTabShowsArenaPageReloadsAndRetries() {
    signIn("13950001401", "pw1401");
    Arena first = createArena("统计一馆"), second = createArena("统计二馆");
    PreferencesUtils.saveArena(first);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(1);
    waitFor(() -> main.findViewById(R.id.data_webview) != null);
    WebView web = (WebView) main.findViewById(R.id.data_webview);
    // The page URL is built from the id of the arena saved in preferences.
    assertEquals(HttpApi.getInstance().getDataPageUrl(first.id), shadowOf(web).getLastLoadedUrl());

    // After the second arena is saved, posting ArenaUpdateEvent makes the page load again, now
    // with the second arena's id.
    PreferencesUtils.saveArena(second);
    EventBus.getDefault().post(new ArenaUpdateEvent());
    String url = HttpApi.getInstance().getDataPageUrl(second.id);
    assertEquals(url, shadowOf(web).getLastLoadedUrl());

    // An error (-2 is WebViewClient.ERROR_HOST_LOOKUP) followed by the page finishing brings up
    // the retry button, which is found two levels above the webview.
    shadowOf(web).getWebViewClient().onReceivedError(web, -2, "down", url);
    shadowOf(web).getWebViewClient().onPageFinished(web, url);
    View retry = ((View) web.getParent().getParent()).findViewById(R.id.retry_button);
    assertTrue(screenText(main), retry.isShown());
    // Loading about:blank first makes the retry's reload show up as a change in the last loaded
    // URL.
    web.loadUrl("about:blank");
    retry.performClick();
    assertEquals(url, shadowOf(web).getLastLoadedUrl());
    // A finish with no error after the retry shows the webview again and hides both the retry
    // button and the no-data text.
    shadowOf(web).getWebViewClient().onPageFinished(web, url);
    assertTrue(web.isShown());
    assertFalse(retry.isShown());
    assertFalse(screenText(main), screenText(main).contains("暂无数据"));
  }

  @Test public void aboutShowsVersionProductPageAndFeedback() {
    signIn("13950001402", "pw1402");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(3);
    // Idling the main looper lets the fourth tab finish building before its about item is clicked.
    shadowOf(main.getMainLooper()).idle();
    main.findViewById(R.id.aboutDropdown).performClick();
    AboutZendezoActivity about = start(main, AboutZendezoActivity.class);
    assertTrue(screenText(about).contains("v1.1.0.3"));

    about.findViewById(R.id.btnFeatrue).performClick();
    WebViewActivity page = start(about, WebViewActivity.class);
    WebView web = (WebView) page.findViewById(R.id.webViewActivity_webView);
    assertEquals(HttpApi.getInstance().getWelcomeUrl(), shadowOf(web).getLastLoadedUrl());
    // The user agent ends with a browser tag carrying the same version the about screen shows, and
    // the title the page reports becomes the screen title.
    assertTrue(web.getSettings().getUserAgentString().endsWith("; ZendezoBrowser/1.1.0.3"));
    shadowOf(web).getWebChromeClient().onReceivedTitle(web, "产品介绍");
    assertEquals("产品介绍", page.getTitle().toString());

    about.findViewById(R.id.btnFeedback).performClick();
    assertNotNull(start(about, FeedbackActivity.class));
  }

  @Test public void feedbackReachesServer() {
    signIn("13950001403", "pw1403");
    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    ((EditText) feedback.findViewById(R.id.feedback_contentEditText)).setText("球场灯光太暗 1403");
    shadowOf(feedback).clickMenuItem(R.id.action_send_feedback);
    // The screen finishes after sending; the success toast and the server's feedback list confirm
    // that the text arrived.
    waitFor(feedback::isFinishing);
    assertEquals(feedback.getString(R.string.toast_feedback_ok), lastToast());
    assertTrue(server.feedbacks().contains("球场灯光太暗 1403"));
  }

  @Test public void emptyFeedbackIsNotSent() {
    signIn("13950001404", "pw1404");
    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    // The server's feedback count is taken first, so the test can show that an empty send adds
    // nothing and keeps the screen open.
    int sent = server.feedbacks().size();
    shadowOf(feedback).clickMenuItem(R.id.action_send_feedback);
    waitFor(() -> true);
    assertEquals(feedback.getString(R.string.toast_feedback_empty), lastToast());
    assertFalse(feedback.isFinishing());
    assertEquals(sent, server.feedbacks().size());
  }

  /**
   * Unlike on the about page, a title passed in the intent wins over the one the page reports.
   */
  @Test public void webPageKeepsTheGivenTitle() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
        .putExtra("url", HttpApi.getInstance().getOrderUrl()).putExtra("title", "服务协议");
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    WebView web = (WebView) page.findViewById(R.id.webViewActivity_webView);
    assertEquals(HttpApi.getInstance().getOrderUrl(), shadowOf(web).getLastLoadedUrl());
    shadowOf(web).getWebChromeClient().onReceivedTitle(web, "order");
    assertEquals("服务协议", page.getTitle().toString());
  }

  @Test public void arenaLogoFromCameraOrAlbumIsCropped() throws Exception {
    String picked = addImage("DCIM", "logo.jpg");
    CreateBallArenaActivity form = Robolectric.buildActivity(CreateBallArenaActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CreateBallArenaActivity.class).putExtra("action", 1)).setup().get();
    ZendezoRoundedImageItemView logo = (ZendezoRoundedImageItemView) form.findViewById(R.id.logo_dropdown);

    logo.performClick();
    // Source 1 is the album: the picked file comes back from NImageActivity and is sent on to the
    // crop action as a file URI.
    chooseSource(1);
    Intent albumIntent = shadowOf(form).getNextStartedActivity();
    NImageActivity album = Robolectric.buildActivity(NImageActivity.class, albumIntent).setup().get();
    shadowOf(album.getMainLooper()).idle();
    tap(album.gridView, picked);
    assertTrue(album.isFinishing());
    shadowOf(form).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    Intent crop = shadowOf(form).getNextStartedActivity();
    assertEquals("com.android.camera.action.CROP", crop.getAction());
    assertEquals(Uri.fromFile(new File(picked)), crop.getData());

    // A 256-pixel square from the crop result becomes the logo's drawable, so its intrinsic width
    // reads 256.
    Bitmap cropped = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
    shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    assertEquals(256, logo.getImageView().getDrawable().getIntrinsicWidth());

    Robolectric.setupContentProvider(MediaScanner.class, "media");
    logo.performClick();
    // Source 0 is the camera; an OK result with no data still starts the next step with the photo
    // file, named IMG_ plus eight digits, an underscore and six digits, under the app's storage
    // path.
    chooseSource(0);
    Intent camera = shadowOf(form).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    String photo = shadowOf(form).getNextStartedActivity().getData().getPath();
    assertTrue(photo, photo.matches(ZendezoApplication.getInstance().storagePath + "/IMG_\\d{8}_\\d{6}\\.jpg"));
  }

  @Test public void albumPicksSeveralAcrossFolders() throws Exception {
    String b = addImage("DCIM", "b.jpg");
    addImage("DCIM", "a.jpg");
    String c = addImage("Pictures", "c.jpg");
    NAlbumActivity album = startAlbum();
    // With max_selected 3 and can_selected 2 the counter starts at 1/3, that is 3 minus 2, and
    // each pick adds one.
    assertTrue(screenText(album).contains("所有图片\n预览(1/3)"));
    tap(album.gridView, b);
    assertTrue(screenText(album).contains("预览(2/3)"));

    // Picks survive a change of folder: the Pictures folder lists one image, and picking it brings
    // the count to 3/3.
    album.selectFolderLayout.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screenText(album).contains("Pictures\n1张"));
    tap(album.listView, "Pictures");
    assertEquals(1, album.gridView.getCount());
    tap(album.gridView, c);
    assertTrue(screenText(album).contains("Pictures\n预览(3/3)"));

    shadowOf(album).clickMenuItem(R.id.menu_album_commit);
    assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
    List<ImageItem> chosen = shadowOf(album).getResultIntent().getParcelableArrayListExtra("image_selected_list");
    // The result keeps the picks in the order they were made: b from DCIM, then c from Pictures.
    assertEquals(b, chosen.get(0).imagePath);
    assertEquals(c, chosen.get(1).imagePath);
  }

  @Test public void albumCommitNeedsAPickAndHomeOnlyLeaves() throws Exception {
    addImage("DCIM", "d.jpg");
    NAlbumActivity album = startAlbum();
    shadowOf(album).clickMenuItem(R.id.menu_album_commit);
    waitFor(() -> true);
    assertEquals(album.getString(R.string.album_nothing_selected), lastToast());
    assertFalse(album.isFinishing());

    // Clearing toasts first lets the null check below prove that leaving by home shows none.
    ShadowToast.reset();
    shadowOf(album).clickMenuItem(android.R.id.home);
    waitFor(() -> true);
    assertTrue(album.isFinishing());
    assertNull(lastToast());
  }

  /**
   * Deleting the first of three photos at a maximum of 3 leaves b and c plus the add tile, so the
   * count stays 3 and c moves to row 1.
   */
  @Test public void deletingFromAFullPhotoGridBringsBackTheAddTile() {
    ActivityImageGridAdapter grid = new ActivityImageGridAdapter(startAlbum());
    ImageItem a = new ImageItem(), b = new ImageItem(), c = new ImageItem();
    grid.setMaxCount(3);
    grid.setItems(new ArrayList<>(Arrays.asList(a, b, c)));
    grid.getView(0, null, null).findViewById(R.id.album_imageView).performClick();
    chooseSource(0);
    assertEquals(3, grid.getCount());
    assertSame(c, grid.getItem(1));
  }

  private NAlbumActivity startAlbum() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NAlbumActivity.class)
        .putExtra("can_selected", 2).putExtra("max_selected", 3);
    NAlbumActivity album = Robolectric.buildActivity(NAlbumActivity.class, intent).setup().get();
    // Idling runs the work queued during setup, so the grid and counter are filled before the test
    // reads them.
    shadowOf(album.getMainLooper()).idle();
    return album;
  }

  private static void chooseSource(int which) {
    // Idling first lets the chooser dialog appear; the click then goes to entry which in the
    // latest MaterialDialog's list.
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(which);
  }

  /** Follows the activity the given one just started. */
  private static <T extends Activity> T start(Activity from, Class<T> type) {
    Intent next = shadowOf(from).getNextStartedActivity();
    // The target class is checked before the screen is built, so a wrong screen fails with a clear
    // message rather than a cast error.
    assertEquals(type.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(type, next).setup().get();
  }

  private Arena createArena(String name) {
    CreateAreanRequest request = new CreateAreanRequest();
    request.user = PreferencesUtils.getUser();
    request.sign = PreferencesUtils.getSign();
    request.arena = new Arena();
    request.arena.name = name;
    request.arena.weekday_bh = "09:00";
    request.arena.weekday_eh = "22:00";
    Square field = new Square();
    field.no = "1";
    field.fee_mode = Square.UNIFICATION;
    field.cost = "100";
    request.arena.sub_field = Arrays.asList(field);
    // The one-element array lets the anonymous callback hand the created arena back, and waitFor
    // polls until it arrives.
    Arena[] got = new Arena[1];
    HttpApi.getInstance().createArena(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<CreateAreanResponse>() {
      @Override public void onSuccess(CreateAreanResponse result) { got[0] = result.data; }
    }, request);
    waitFor(() -> got[0] != null);
    return got[0];
  }

  /** A picture saved into the media store, as the camera app leaves it; returns its file path. */
  private static String addImage(String folder, String name) throws Exception {
    ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
    ContentValues row = new ContentValues();
    row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
    row.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
    Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    // The store assigns the file path; it is read back from the DATA column, its folders are
    // created, and three bytes are written so the file really exists for the album and crop steps.
    try (Cursor c = media.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
      c.moveToFirst();
      File file = new File(c.getString(0));
      file.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(file)) { out.write(new byte[] {1, 2, 3}); }
      return file.getPath();
    }
  }

  /** The media scanner the platform asks before a file:// photo target goes to the camera app. */
  public static class MediaScanner extends ContentProvider {
    /**
     * call answers with an empty bundle, and every other operation returns null, 0 or true without
     * doing anything.
     */
    @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  /** Taps the grid image or folder row showing this path or name. */
  private static void tap(AdapterView<?> list, String what) {
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = 0; i < list.getCount(); i++) {
      Object item = list.getItemAtPosition(i);
      // Grid items are matched by imagePath and folder rows by the item itself; list rows are
      // clicked through the shadow, grid cells through the image view of the child at the same
      // index.
      if (!what.equals(item instanceof ImageItem ? ((ImageItem) item).imagePath : item)) continue;
      if (list instanceof ListView) shadowOf((ListView) list).performItemClick(i);
      else list.getChildAt(i).findViewById(R.id.album_imageView).performClick();
      return;
    }
    // Running off the end fails the test with the path or name that was not found.
    throw new AssertionError(what + " not listed");
  }
}
