/*
 * Probes microphone access by recording one buffer of audio, and requests RECORD_AUDIO at runtime,
 * as one link in the permission checker chain. As in the other checkers, the next link is
 * consulted first and its failure is returned unchanged. The probe therefore runs only when every
 * checker further down the chain passes.
 */
package com.obbelix.student_lib.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.obbelix.comm_lib.core.Logger2;

public class RecordPermissionChecker extends PermissionChecker  {

    /**
     * Fixed recording format for the probe: microphone, 16 kHz, mono, 16-bit PCM.
     */
    private static int audioSource = MediaRecorder.AudioSource.MIC;
    private static int sampleRate = 16000;
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Static, so it is shared by every instance and recomputed on each check.
     */
    private static int bufferSize = 0;
    private byte[] buffer;

    @Override
    public PermissionStatus check() {
        Logger2.info(TAG, "record");
        if (next != null) {
            PermissionStatus status = next.check();
            if (status != PermissionStatus.PERMISSION_ACCESS)
                return status;
        }

        bufferSize = 0;
        // A negative result is an error code meaning this format is not supported, so the probe
        // cannot run.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (bufferSize < 0) {
            return PermissionStatus.RECORD_PERMISSION_DENY;
        }
        buffer = new byte[bufferSize];
        AudioRecord record = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        try {
            // startRecording throws IllegalStateException when the recorder was not initialized,
            // and the recorder is released before denial is reported.
            record.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            record.release();
            return PermissionStatus.RECORD_PERMISSION_DENY;
        }

        // Starting without an exception is not taken as proof; the recorder must also report the
        // recording state and then deliver data.
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            int read = record.read(buffer, 0, bufferSize);
            Logger2.info(TAG, "readSize = " + read);
            // Only a positive byte count counts as access; zero or a negative error code is
            // denial, and every exit releases the recorder.
            if (read > 0) {
                record.stop();
                record.release();
                Logger2.info(TAG, "record success");
                return PermissionStatus.PERMISSION_ACCESS;
            } else {
                record.release();
                return PermissionStatus.RECORD_PERMISSION_DENY;
            }
        } else {
            record.release();
            return PermissionStatus.RECORD_PERMISSION_DENY;
        }
    }

    @Override
    public PermissionStatus request(Activity activity) {
        if (next != null) {
            PermissionStatus status = next.request(activity);
            if (status != PermissionStatus.PERMISSION_ACCESS) {
                return status;
            }
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.RECORD_AUDIO)) {
                return PermissionStatus.RECORD_PERMISSION_DENY;
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
        }
        return PermissionStatus.PERMISSION_ACCESS;
    }
}
