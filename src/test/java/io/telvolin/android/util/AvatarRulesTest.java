/*
 * Checks the static helpers behind an avatar change by calling them directly: splitting an image
 * location into parameters, building upload key prefixes, joining full names and reading
 * permission results. Only the permission checks use the Robolectric application, whose granted
 * permissions are set through its shadow.
 */
package io.telvolin.android.util;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the avatar change: upload keys, what the server is told of a file, permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarRulesTest {

    @Test
    public void fileParametersComeFromAnUploadUrlOrAPath() {
        String url = "http://127.0.0.1:8080/s3/media.app.example/media/avatars/17_cropped.jpg";
        Map<String, String> uploaded = FormatUtils.getImageParametersFromPath(url);
        assertEquals(url, uploaded.get("path"));
        assertEquals("17_cropped", uploaded.get("fileName"));
        assertEquals("jpg", uploaded.get("extension"));
        // For an upload URL the path stays the whole URL, while the key is what follows the host
        // and its first two path segments.
        assertEquals("media/avatars/17_cropped.jpg", uploaded.get("fileKey"));

        // For a local path the key is only the file name with its extension.
        Map<String, String> local = FormatUtils.getImageParametersFromPath("/sdcard/Pictures/IMG_1.png");
        assertEquals("IMG_1", local.get("fileName"));
        assertEquals("IMG_1.png", local.get("fileKey"));

        // A null input, a name without an extension or a URL ending in a slash gives null rather
        // than a partial map.
        assertNull(FormatUtils.getImageParametersFromPath(null));
        assertNull(FormatUtils.getImageParametersFromPath("/sdcard/Pictures/IMG_1"));
        assertNull(FormatUtils.getImageParametersFromPath("http://host.example/media/"));
    }

    @Test
    public void uploadKeysStartInTheAppsFolder() {
        // A negative id gives the avatars folder and the id 12 a questions folder named by it;
        // each prefix ends in digits and an underscore.
        assertTrue(FileUtils.generateAwsPrefixFileName(-1).matches("media/avatars/\\d+_"));
        assertTrue(FileUtils.generateAwsPrefixFileName(12).matches("media/questions/12/\\d+_"));
    }

    @Test
    public void fullNames() {
        // A leading space on the second part does not double the gap, a null second part leaves
        // the first alone, and a null first part gives null even beside an empty second.
        assertEquals("Ann Lee", FormatUtils.formatFullName("Ann", " Lee"));
        assertEquals("Ann", FormatUtils.formatFullName("Ann", null));
        assertNull(FormatUtils.formatFullName(null, ""));
    }

    @Test
    public void permissions() {
        // Every result must be granted; an empty array, as Android hands back for an interrupted
        // request, counts as refused.
        assertTrue(PermissionUtils.isGranted(new int[]{PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.isGranted(new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.isGranted(new int[0]));

        Application app = RuntimeEnvironment.getApplication();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // One of the two storage permissions is not enough; the check passes only once both are
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(PermissionUtils.isGranted(app, storage));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionUtils.isGranted(app, storage));
    }
}
