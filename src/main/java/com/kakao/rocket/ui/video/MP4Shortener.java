/*
 * Cuts an MP4 down to a list of time ranges and joins the pieces into one output file using the
 * mp4parser library. shorten() loads the movie and snaps each range start back to a sync sample of
 * the one non-hint track that has them. It then turns every range into sample indices for each
 * non-hint track, crops those spans and appends them into a single track. The tracks are written
 * to outputFile through DefaultMp4Builder. The constructor copies the list, but the TimeSet
 * objects stay shared, so the snapped starts also show up in the caller's objects.
 */
package com.kakao.rocket.ui.video;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;

import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

/**
 * A utility class to shorten an MP4 file with time sets
 */
public class MP4Shortener {


  /**
   * start and end are in seconds.
   */
  public static class TimeSet {
    public double start;
    public double end;

    public TimeSet() {}

    public TimeSet(double start, double end) {
      this.start = start;
      this.end = end;
    }

    /**
     * Converts milliseconds to seconds, e.g. 1500 and 4000 become 1.5 and 4.0.
     */
    public TimeSet setMillis(long start, long end) {
      this.start = start / 1000.0;
      this.end = end / 1000.0;

      return this;
    }

    @Override
    public String toString() {
      return "TimeSet{" +
          start + " - " + end;
    }
  }


  private final List<TimeSet> timeSetList;
  private final File inputFile;
  private File outputFile;


  public MP4Shortener(File actualPath, File lastSavedPath, List<TimeSet> timeSetList) {
    this.inputFile = actualPath;
    this.outputFile = lastSavedPath;
    this.timeSetList = new ArrayList<>(timeSetList);
  }

  /**
   * Sums sample durations divided by the timescale to find the time of each sync sample. With next
   * true it returns the first sync time after cutHere; otherwise it returns the sync time before
   * that one. With sync samples at 0, 2 and 4 s and cutHere 3.1, next false gives 2. If no sync
   * time exceeds cutHere, it returns the last one either way.
   */
  private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
    double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
    long currentSample = 0;
    double currentTime = 0;
    for (int i = 0; i < track.getSampleDurations().length; i++) {
      long delta = track.getSampleDurations()[i];
      // The binary search needs the sync sample numbers in ascending order.
      if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
        // samples always start with 1 but we start with zero therefore +1
        timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
      }
      currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
      currentSample++;

    }
    // Starting from 0 means a cut before the second sync sample snaps to 0.
    double previous = 0;
    for (double timeOfSyncSample : timeOfSyncSamples) {
      if (timeOfSyncSample > cutHere) {
        if (next) {
          return timeOfSyncSample;
        } else {
          return previous;
        }
      }
      previous = timeOfSyncSample;
    }
    return timeOfSyncSamples[timeOfSyncSamples.length - 1];
  }

  public void shorten() throws IOException, NullPointerException {
    Movie movie = MovieCreator.build(inputFile.getAbsolutePath());

    List<Track> tracks = movie.getTracks();
    // The original tracks come back later only as cropped and appended versions.
    movie.setTracks(new LinkedList<Track>());
    // remove all tracks we will create new tracks from the old

    // check if has SyncSample and shift start and end
    boolean hasSyncSamples = false;
    // Only one track may drive the snapping; a second non-hint track with sync samples throws.
    for (Track track : tracks) {
      // get first track with SyncSamples
      if (track.getSyncSamples() != null && track.getSyncSamples().length > 0 && !track.getHandler().contains("hint")) {
        // 이미 SyncSample 이 있는 다른 트랙에서 시작시간이 보정돼서 반환됐습니다.
        if (hasSyncSamples) {
          throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
        }

        hasSyncSamples = true;

        for (TimeSet timeSet : timeSetList) {
          // Only starts move, and only backwards to a sync sample, so a range can grow earlier
          // while its end stays as given.
          timeSet.start = correctTimeToSyncSample(track, timeSet.start, false);
        }
      }
    }

    for (Track track : tracks) {
      // skip hint tracks
      if (track.getHandler().contains("hint")) {
        continue;
      }
      long currentSample = 0;
      double currentTime = 0;
      int timeSetCount = timeSetList.size();
      // Per-track sample ranges, set to -1 until a sample matches.
      final List<TimeSet> sets = new ArrayList<>(timeSetCount);
      for (int i = 0; i < timeSetCount; i++) {
        TimeSet set = new TimeSet();
        set.start = -1;
        set.end = -1;
        sets.add(set);
      }

      double previousTime = -1;
      for (int i = 0; i < track.getSampleDurations().length; i++) {
        long delta = track.getSampleDurations()[i];
        for (int tsi = 0; tsi < timeSetCount; tsi++) {
          final TimeSet set = sets.get(tsi);
          final TimeSet originSet = timeSetList.get(tsi);
          // Keeps the last sample starting at or before the range start. With samples every 0.5 s
          // and start 1.2, samples 0, 1 and 2 match, so start is 2.
          if (currentTime >= previousTime && currentTime <= originSet.start) {
            set.start = currentSample;
          }

          // The strict comparison stops end from moving when a sample has the same time as the one
          // before it.
          if (currentTime > previousTime && currentTime <= originSet.end) {
            set.end = currentSample;
          }
        }

        previousTime = currentTime;
        currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
        currentSample++;
      }

      // Build new trimmed track

      com.googlecode.mp4parser.authoring.tracks.CroppedTrack trimmed[] = new com.googlecode.mp4parser.authoring.tracks.CroppedTrack[sets.size()];
      for (int i = 0; i < sets.size(); i++) {
        final TimeSet set = sets.get(i);
        trimmed[i] = new com.googlecode.mp4parser.authoring.tracks.CroppedTrack(track, (long) set.start, (long) set.end);
      }

      // The cropped pieces are appended in list order, so the ranges play back in the order given.
      movie.addTrack(new com.googlecode.mp4parser.authoring.tracks.AppendTrack(trimmed));
    }

    Container out = new DefaultMp4Builder().build(movie);

    FileOutputStream fos = new FileOutputStream(outputFile);
    FileChannel fc = fos.getChannel();
    out.writeContainer(fc);

    fc.close();
    fos.close();
  }
}
