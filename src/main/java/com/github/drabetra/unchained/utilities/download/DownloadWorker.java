package com.github.drabetra.unchained.utilities.download;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.download.worker.ForegroundNoticeStatus;
import app.download.worker.ProgressCollector;
import app.download.worker.RunningProgress;
import app.download.worker.ShowMessageAction;
import app.download.worker.ShowNotificationAction;
import app.download.worker.StandaloneNoticeStatus;
import app.download.worker.StreamHolder;
import app.download.worker.StreamWriter;
import app.download.worker.WorkerContinuation;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.base.UnchainedApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the link in its input ("url") as "fileName" into the download folder picked in the
 * settings ("folder", a document tree URI), in the foreground: "queued", then the percent with an
 * action that stops it, then a notification that it is complete. A failure ends in a toast.
 * Its doWork is written out as the state machine that WorkerContinuation resumes.
 */
public final class DownloadWorker extends CoroutineWorker {

    public static final String KEY_URL = "url";
    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_FOLDER = "folder";

    /** Set by ProgressCollector once it has seen this worker stopped. */
    public boolean stopHandled;

    /** Shows this download's statuses; made once, so it keeps the last percent shown and its time. */
    private ProgressCollector collector;

    public DownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** The input of the download of url into folder (a document tree URI) as fileName. */
    public static Data inputOf(String url, String fileName, String folder) {
        return new Data.Builder().putString(KEY_URL, url).putString(KEY_FILE_NAME, fileName).putString(KEY_FOLDER, folder).build();
    }

    @Override
    public Object doWork(Continuation completion) {
        WorkerContinuation c;
        if (completion instanceof WorkerContinuation && (((WorkerContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (WorkerContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new WorkerContinuation(this, (ContinuationImpl) completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Context context = getApplicationContext();
        String message;
        try {
            switch (c.label) {
                case 0: {
                    ResultKt.throwOnFailure(c.result);
                    Data input = getInputData();
                    c.savedName = input.getString(KEY_FILE_NAME);
                    DocumentFile folder = DocumentFile.fromTreeUri(context, Uri.parse(input.getString(KEY_FOLDER)));
                    DocumentFile file = folder.createFile("application/octet-stream", c.savedName);
                    OutputStream output = file == null ? null : context.getContentResolver().openOutputStream(file.getUri());
                    if (output == null) {
                        // The folder's grant is gone or it cannot take the file.
                        c.label = 5;
                        if (BuildersKt.withContext(Dispatchers.getMain(), new ShowMessageAction(this, R.string.download_folder_unavailable, null), c) == suspended)
                            return suspended;
                        return Result.failure();
                    }
                    c.savedPath = file.getUri().toString();
                    OkHttpClient client = (OkHttpClient) ((UnchainedApplication) context).getSingletonComponent().okHttpClientProvider.get();
                    c.savedStream = new StreamHolder(client.newBuilder().build(), new StreamWriter(output));
                    int notificationId = getId().hashCode();
                    Ref.IntRef progressState = new Ref.IntRef();
                    progressState.element = -1;
                    collector = new ProgressCollector(this, c.savedName, notificationId, notificationId + 1, progressState, new Ref.LongRef(), c.savedStream);
                    // The writer's status starts at InitialStatus: the "queued" foreground notification.
                    c.label = 1;
                    if (collector.emit(c.savedStream.sink.buffer.getValue(), c) == suspended)
                        return suspended;
                }
                case 1: {
                    ResultKt.throwOnFailure(c.result);
                    Response response = c.savedStream.source.newCall(new Request.Builder().url(getInputData().getString(KEY_URL)).build()).execute();
                    if (!response.isSuccessful()) {
                        message = response.code() + " " + response.message();
                        response.close();
                        break;
                    }
                    c.savedState = response.body().byteStream();
                    c.savedStream.sink.buffer.setValue(new RunningProgress(response.body().contentLength(), 0L, 0));
                    c.label = 2;
                    if (collector.emit(ForegroundNoticeStatus.INSTANCE, c) == suspended)
                        return suspended;
                }
                case 2: {
                    ResultKt.throwOnFailure(c.result);
                    StreamWriter sink = c.savedStream.sink;
                    InputStream source = (InputStream) c.savedState;
                    byte[] chunk = new byte[8192];
                    int read;
                    // ProgressCollector closes the writer once the worker is stopped (the stop action).
                    while (!sink.closed && (read = source.read(chunk)) != -1) {
                        sink.output.write(chunk, 0, read);
                        RunningProgress last = (RunningProgress) sink.buffer.getValue();
                        long downloaded = last.downloadedSize + read;
                        sink.buffer.setValue(new RunningProgress(last.totalSize, downloaded, last.totalSize > 0 ? (int) (downloaded * 100 / last.totalSize) : 0));
                        if (collector.emit(sink.buffer.getValue(), c) == suspended)
                            return suspended;
                    }
                    if (sink.closed) {
                        discard(c);
                        return Result.failure();
                    }
                    source.close();
                    c.savedStream.close();
                    c.label = 3;
                    if (collector.emit(StandaloneNoticeStatus.INSTANCE, c) == suspended)
                        return suspended;
                }
                case 3:
                    ResultKt.throwOnFailure(c.result);
                    return Result.success();
                case 4:
                case 5:
                    ResultKt.throwOnFailure(c.result);
                    return Result.failure();
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (IOException e) {
            message = e.getMessage();
        } catch (RuntimeException | Error e) {
            // Cancelled while suspended, or a fault: the file is not left half written.
            discard(c);
            throw e;
        }
        discard(c);
        c.label = 4;
        if (BuildersKt.withContext(Dispatchers.getMain(), new ShowNotificationAction(this, message, null), c) == suspended)
            return suspended;
        return Result.failure();
    }

    /** Closes the streams of an unfinished download and deletes its file. */
    private void discard(WorkerContinuation c) {
        try {
            if (c.savedState != null)
                ((InputStream) c.savedState).close();
            if (c.savedStream != null)
                c.savedStream.close();
        } catch (IOException ignored) {
        }
        if (c.savedPath != null) {
            DocumentFile.fromSingleUri(getApplicationContext(), Uri.parse(c.savedPath)).delete();
            c.savedPath = null;
        }
    }
}
