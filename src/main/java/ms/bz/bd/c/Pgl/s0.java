/*
 * Copies each app asset whose top-level name ends with the requested suffix into its own new temp
 * file and returns the temp paths as a String array. A fixed prefix is put in front of the suffix
 * when it does not already start with a fixed string. Each copy is streamed in 256-byte chunks. A
 * copy that fails or turns out empty is left out of the result.
 */
package ms.bz.bd.c.Pgl;

import android.content.res.AssetManager;

import com.bytedance.sdk.component.utils.dz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class s0 extends pbly.pgla
{
    @Override
    public final Object oOoooĚoOoooюĚ(long j10, String str, Object obj) throws IOException {
        AssetManager assetManager = pblv.oOoooĚoOoooюĚ.oOooOęoOooOၑę.getAssets();
        if (!str.startsWith((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{108}))) {
            str = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}) + str;
        }
        // list("") gives only names at the asset root, so assets inside subfolders are never
        // matched.
        String[] strArr = assetManager.list("");
        ArrayList arrayList = new ArrayList();
        for (int i10 = 0; i10 < strArr.length; i10++) {
            if (strArr[i10].endsWith(str)) {
                String str2 = strArr[i10];
                // A new temp file is made for each match, so two matching assets give two distinct
                // paths.
                String absolutePath = File.createTempFile((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L,
                        "", new byte[]{}), "").getAbsolutePath();
                InputStream open = null;
                FileOutputStream fileOutputStream = null;
                // Copy the matching asset into the temp file; only non-empty copies are returned
                try {
                    open = assetManager.open(str2);
                    fileOutputStream = new FileOutputStream(absolutePath);
                    byte[] bArr = new byte[256];
                    long j11 = 0;
                    int read;
                    while ((read = open.read(bArr)) > 0) {
                        fileOutputStream.write(bArr, 0, read);
                        j11 += read;
                    }
                    fileOutputStream.flush();
                    if (j11 > 0) {
                        arrayList.add(absolutePath);
                    }
                } catch (IOException e) {
                    // A read or write failure is reported and only that asset is skipped; the loop
                    // goes on with the next name.
                    dz.xe(e);
                } finally {
                    pbli.O0o0oůO0o0oͻů(open);
                    pbli.O0o0oůO0o0oͻů(fileOutputStream);
                }
            }
        }
        // Gives an empty array when no asset matched or every copy failed.
        return arrayList.toArray(new String[0]);
    }
}
