package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderSetup {

    private static final ImageDisplayOptions imageConfig = new ImageDisplayOptions.OptionsBuilder().cacheInMemory(true).cacheOnDisk(true)
            .build();

    private static boolean hasPermissions() {
        long myStartTime = System.currentTimeMillis();

        boolean rt =  ContextCompat.checkSelfPermission(AppContextHolder2.getContext(),
                StringDecoder.decode(new byte[]{},new byte[]{}))
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AppContextHolder2.getContext(),
                StringDecoder.decode(new byte[]{},new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;


        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732858L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return rt;
    }

    public static void initLoader(Context context) {
        long myStartTime = System.currentTimeMillis();

        ImageLoader.getInstance()
                .register(new LoaderConfiguration.LoaderBuilder(context)

                        .setTarget(new FileTarget(new File(((AppPaths.StoragePaths) null).cacheDir),
                                null,
                                new HashKeyGenerator() {
                                    @Override
                                    public String hash(String key) {
                                        long myStartTime = System.currentTimeMillis();

                                        if (key == null || TextUtils.isEmpty(key)) {
                                            String rt = (StringDecoder.decode(new byte[]{},new byte[]{}) );

                                            long myEndTime = System.currentTimeMillis();
                                            if ((myEndTime - myStartTime)> 1706065732858L){
                                                System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                            }
                                            return rt;
                                        }
                                        Uri parse = Uri.parse(key);
                                        String lastPathSegment = parse.getLastPathSegment();
                                        if (lastPathSegment != null) {
                                            String normalized = FileHelper.getExtensionOrName(lastPathSegment);
                                            if (normalized != null && !normalized.equals(lastPathSegment)) {
                                                String rt = (super.hash(key) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment);

                                                long myEndTime = System.currentTimeMillis();
                                                if ((myEndTime - myStartTime)> 1706065732858L){
                                                    System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                                }
                                                return rt;
                                            }
                                        }

                                        String rt = (super.hash(key) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                                        
                                        long myEndTime = System.currentTimeMillis();
                                        if((myEndTime - myStartTime)> 1706065732858L){
                                            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                        }
                                        return rt;
                                    }
                                }))
                        .setFetcher(new StreamFetcher(context) {
                            @Override
                            public InputStream open(String path, Object hint) throws IOException {
                                long myStartTime = System.currentTimeMillis();
                                try {
                                    InputStream open = super.open(path, hint);
                                    long myEndTime = System.currentTimeMillis();
                                    if((myEndTime - myStartTime)> 1706065732858L){
                                        System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                                    return open;
                                } catch (IOException e) {
                                    long myEndTime2 = System.currentTimeMillis();
                                    if((myEndTime2 - myStartTime)> 1706065732858L){
                                        System.out.println((myEndTime2 - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                                    return null;
                                }
                            }
                        })
                        .build());
        FileHelper.createDirAndFile(((AppPaths.StoragePaths) null).cacheDir);
        
        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732858L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static ImageDisplayOptions getConfig() {
        long myStartTime = System.currentTimeMillis();

        ImageDisplayOptions rt = imageConfig;
        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732858L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return rt;
    }
}
