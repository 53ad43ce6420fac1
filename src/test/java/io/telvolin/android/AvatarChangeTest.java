package io.telvolin.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.util.FileUtils;
import io.telvolin.android.util.FormatUtils;
import io.telvolin.android.util.ImageUtils;
import io.telvolin.data.BuildConfig;
import io.telvolin.data.amazon.AmazonServiceProvider;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.DefaultTransferObserver;
import io.telvolin.domain.interactor.TransferFileAws;
import io.telvolin.domain.interactor.application.SetAuthorAvatarFile;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.sign.SignResultData;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The avatar change after the picture is chosen: the square crop, the upload to the S3 end of the
 * server stand-in and the server told of the new avatar.
 */
public class AvatarChangeTest extends AppTest {

    private static SignData ann() {
        SignData data = new SignData();
        data.setEmail("ann@example.com");
        data.setPassword("Kitchen2024");
        return data;
    }

    @Test
    public void croppedPictureIsUploadedAndBecomesTheAuthorsAvatar() throws Exception {
        SignResultData signedIn = RepositoryProvider.provideSignRepository().login(ann()).blockingFirst();
        PreferencesManager.getInstance().setToken(signedIn.getAuthToken());
        PreferencesManager.getInstance().setSignResult(signedIn);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ImageUtils.crop(activity, Uri.fromFile(photo), true);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        String cropped = FormatUtils.getImagePathFromURI(activity, UCrop.getOutput(shadowOf(cropper).getResultIntent()));
        Bitmap square = BitmapFactory.decodeFile(cropped);
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());

        TransferFileAws.setS3Endpoint(mServer.url() + "s3");
        TransferFileAws transfer = new TransferFileAws(AmazonServiceProvider.getInstance().getTransferUtility(activity),
                AmazonServiceProvider.getInstance().getS3Client(activity));
        String prefix = FileUtils.generateAwsPrefixFileName(-1);
        AtomicReference<Object> result = new AtomicReference<>();
        transfer.upload(cropped, prefix, new DefaultTransferObserver() {
            @Override
            public void onProgressChanged(long current, long total) {
            }

            @Override
            public void onStateSuccess(String url) {
                result.set(url);
            }

            @Override
            public void onError(Exception ex) {
                result.set(ex);
            }
        });
        idleUntil(() -> result.get() != null);
        String key = prefix + "cropped.jpg";
        String url = (String) result.get();
        assertEquals(mServer.url() + "s3/" + BuildConfig.S3_BUCKET_NAME + "/" + key, url);
        assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()),
                Okio.buffer(Okio.source(new URL(url).openStream())).readByteArray());

        Map<String, String> parts = FormatUtils.getImageParametersFromPath(url);
        assertEquals(key, parts.get("fileKey"));
        SetAuthorAvatarFileData data = new SetAuthorAvatarFileData();
        data.setFilePath(parts.get("path"));
        data.setFileName(parts.get("fileName"));
        data.setFileKey(parts.get("fileKey"));
        data.setFileExtension(parts.get("extension"));
        SetAuthorAvatarFile setAvatar = new SetAuthorAvatarFile(RepositoryProvider.provideApplicationRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        setAvatar.setData(data);
        AtomicReference<SetAuthorAvatarFileResultData> answer = new AtomicReference<>();
        setAvatar.execute(new ErrorsObserver<SetAuthorAvatarFileResultData>() {
            @Override
            public void onNext(SetAuthorAvatarFileResultData resultData) {
                answer.set(resultData);
            }
        });
        idleUntil(() -> answer.get() != null);
        assertTrue(answer.get().isStatus());
        assertEquals(url, RepositoryProvider.provideSignRepository().login(ann()).blockingFirst()
                .getLoggedInAuthor().getAuthorAvatar().getAvatarFilePath());
    }
}
