/*
 * Team record with id, name, pinyin key, comment and contacts, carried between components by
 * Parcel or Serializable. The Parcel constructor reads the fields in the exact order writeToParcel
 * writes them, and CREATOR rebuilds teams through that constructor.
 */
package com.zendezo.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A team contact. Passed as Serializable under BUNDLE_NAME and as a Parcelable list under "Teams".
 */
public class Team extends BaseModel implements Parcelable {

    public static final String BUNDLE_NAME = Team.class.getSimpleName();

    public String tcid;
    public String team_name;
    /**
     * Pinyin initial; the section key of the team list.
     */
    public String tn_pinyin;
    public String comment;
    public List<Contact> contact_man;

    public Team() {
    }

    /**
     * Any field added later must be written and read at the same position, or every following
     * value shifts.
     */
    Team(Parcel in) {
        tcid = in.readString();
        team_name = in.readString();
        tn_pinyin = in.readString();
        comment = in.readString();
        // The list is created before readList fills it, so a null contact_man that was written
        // comes back as an empty list; Contact's class loader is needed to rebuild the entries.
        contact_man = new ArrayList<Contact>();
        in.readList(contact_man, Contact.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Contacts travel as Serializable list entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tcid);
        dest.writeString(team_name);
        dest.writeString(tn_pinyin);
        dest.writeString(comment);
        dest.writeList(contact_man);
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
