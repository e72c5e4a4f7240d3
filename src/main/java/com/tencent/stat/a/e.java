/*
 * Base class for statistics events: the constructor records the context, a creation time in
 * seconds, a session id, and config and device values read once at that moment. b(JSONObject)
 * writes the header fields every event shares, then hands the same object to the subclass's
 * a(JSONObject) for its own fields. d() runs that into a fresh object and returns its string form.
 * The event type from a() picks which optional fields are written.
 */
package com.tencent.stat.a;

import android.content.Context;

import com.tencent.stat.DeviceInfo;
import com.tencent.stat.StatConfig;
import com.tencent.stat.common.k;
import com.tencent.stat.n;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e {
	private static volatile boolean k_2 = false;
	protected String a = null;
	protected DeviceInfo d = null;
	protected String f_3 = null;
	protected String g = null;
	protected String h = null;
	protected String i = null;
	protected Context j;
	protected long b;
	protected int c;
	protected int e;

	e(Context context, int sessionId) {
		j = context;
		// timestamp in seconds
		b = new Long(System.currentTimeMillis() / 1000L).longValue();
		c = sessionId;
		this.a = StatConfig.a(context);
		this.f_3 = StatConfig.c(context);
		this.d = n.a(context).b(context);
		this.e = k.w(context);
		this.h = k.n(context);
		this.g = StatConfig.b(context);
	}

	public abstract f a();

	public abstract boolean a(JSONObject object)
			throws JSONException;

	public long b() {
		return this.b;
	}

	/**
	 * Any exception, including one thrown by the subclass's a(JSONObject), is caught and turned
	 * into false, so callers never see it.
	 */
	public boolean b(JSONObject tempEventObj) {
		boolean success = false;
		try {
			k.a(tempEventObj, "ky", this.a);
			tempEventObj.put("et", a().a());
			if (this.d != null) {
				tempEventObj.put("ui", this.d.e());
				k.a(tempEventObj, "mc", this.d.f());
				tempEventObj.put("ut", this.d.g());
			}
			k.a(tempEventObj, "cui", this.f_3);
			// Events whose type is SESSION_ENV leave out the "av" and "ch" fields.
			if (a() != f.SESSION_ENV) {
				k.a(tempEventObj, "av", this.h);
				k.a(tempEventObj, "ch", this.g);
			}
			k.a(tempEventObj, "mid", StatConfig.d(this.j));
			tempEventObj.put("idx", this.e);
			tempEventObj.put("si", this.c);
			tempEventObj.put("ts", this.b);
			// "ia" is set to 1 only when device info exists, its g() is 0, and k.E returns 1;
			// otherwise the key is absent.
			if ((this.d != null) && (this.d.g() == 0) && (k.E(this.j) == 1)) {
				tempEventObj.put("ia", 1);
			}

			success = a(tempEventObj);
		} catch (Throwable t) {
			success = false;
		}

		return success;
	}

	public Context c() {
		return this.j;
	}

	/**
	 * Returns an empty string, not null, when b fails or anything throws, so callers must test for
	 * emptiness.
	 */
	public String d() {
		String jsonString = "";
		try {
			JSONObject object = new JSONObject();
			if (b(object)) {
				jsonString = object.toString();
			}
		} catch (Throwable t) {
		}
		return jsonString;
	}
}
