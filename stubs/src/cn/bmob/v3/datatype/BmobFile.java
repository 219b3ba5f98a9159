package cn.bmob.v3.datatype;

import java.io.File;
import java.io.Serializable;

import cn.bmob.v3.BmobStore;
import cn.bmob.v3.listener.UploadFileListener;

/**
 * Stand-in for Bmob's file: upload copies the file into the local store and gives it a file: URL.
 */
public class BmobFile implements Serializable {

    private String filename;
    private String url;
    private transient File localFile;

    public BmobFile() {
    }

    public BmobFile(File file) {
        this.localFile = file;
        this.filename = file.getName();
    }

    /**
     * The group argument is dropped in this stub, while Bmob's own BmobFile keeps it with the
     * file.
     */
    public BmobFile(String filename, String group, String url) {
        this.filename = filename;
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public void upload(UploadFileListener listener) {
        BmobStore.get().upload(this, localFile, listener);
    }

    /** Set by the store once the file is stored. */
    public void setUrl(String url) {
        this.url = url;
    }
}
