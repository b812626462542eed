/*
 * Describes a media bucket by id, name, media count and latest media file, and moves it between
 * components as a Parcelable. Equality and hashing use only the id. The Parcel carries a single
 * Bundle whose keys are the string constants declared here, so writeToParcel and CREATOR must use
 * the same keys.
 */
package com.kakao.rocket.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Bucket implements Parcelable {

    public static final  int ALL_BUCKET_ID = -1;
    /**
     * Bundle keys shared by writeToParcel and CREATOR.
     */
    public static final String BUCKET_MEDIACOUNT = "bucket.mediacount";
    public static final String BUCKET_LATEST_MEDIA = "bucket.latestmedia";
    public static final String BUCKET_NAME = "bucket.name";
    public static final String BUCKET_ID = "bucket.id";

    public int id;
    public String name;
    public int mediaCount = 0;
    public File latestMediaFile;

    public Bucket(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so two buckets with the same id but different names or counts
        // are equal.
        if(this == o) return true;
        if(!(o instanceof Bucket)) return false;

        Bucket bucket = (Bucket) o;

        if(id != bucket.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the id, which keeps hashCode consistent with equals.
        return id;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Bucket{");
        sb.append("id=").append(id);
        sb.append(", name='").append(name).append('\'');
        sb.append(", mediaCount=").append(mediaCount);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUCKET_ID, id);
        bundle.putString(BUCKET_NAME, name);
        bundle.putInt(BUCKET_MEDIACOUNT, mediaCount);
        // A File is Serializable, so it is stored with putSerializable; a null file is stored and
        // read back as null.
        bundle.putSerializable(BUCKET_LATEST_MEDIA, latestMediaFile);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<Bucket> CREATOR = new Parcelable.Creator<Bucket>() {

        public Bucket createFromParcel(Parcel parcel) {
            Bundle bundle = parcel.readBundle();
            // Sets the class loader before reading, which the Bundle needs in order to deserialize
            // the stored File.
            bundle.setClassLoader(Bucket.class.getClassLoader());
            // A missing key makes getInt return 0.
            int id = bundle.getInt(BUCKET_ID);
            String name = bundle.getString(BUCKET_NAME);
            int mediaCount = bundle.getInt(BUCKET_MEDIACOUNT);
            File latestMediaFile = (File) bundle.getSerializable(BUCKET_LATEST_MEDIA);

            Bucket b = new Bucket(id, name);
            b.mediaCount = mediaCount;
            b.latestMediaFile = latestMediaFile;
            return b;
        }

        public Bucket[] newArray(int size) {
            return new Bucket[size];
        }
    };
}
