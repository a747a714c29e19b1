/*
 * Shows the files of one album folder in a three-column grid, as a picture album when the "flg"
 * extra is 1 and as a video album otherwise, and lets the user import, export, delete, move out,
 * rename and pick a cover. The grid is filled by listing the folder path from the intent. Each
 * import moves the source file into the folder and stores its original path in shared preferences
 * under the original file name, and export reads that entry back to move the file home. After each
 * change the new count, cover path or name is posted on EventBus with the album's "pos", so the
 * screen that lists albums can update that entry. Batch actions read the chosen entries from a
 * FileAdapter built in selection mode, and moving out returns the chosen paths to the caller as
 * the activity result.
 */
package com.telrino.encryptsteward.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.telrino.adhelper.ADHelper;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;
import com.telrino.encryptsteward.bean.Folder;
import com.telrino.encryptsteward.event.PictureCountEvent;
import com.telrino.encryptsteward.event.PictureCoverPathEvent;
import com.telrino.encryptsteward.event.PictureReNameEvent;
import com.telrino.encryptsteward.event.VideoCountEvent;
import com.telrino.encryptsteward.event.VideoCoverPathEvent;
import com.telrino.encryptsteward.event.VideoReNameEvent;
import com.telrino.encryptsteward.ui.adapter.FileAdapter;
import com.telrino.encryptsteward.ui.dialog.GeneralDialog;
import com.telrino.encryptsteward.ui.dialog.InputDialog;
import com.telrino.encryptsteward.utils.FileUtils;
import com.telrino.encryptsteward.utils.Logger;
import com.telrino.encryptsteward.utils.PhoneTool;
import com.telrino.encryptsteward.utils.SDCardUtils;
import com.telrino.encryptsteward.utils.SharedPreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFileDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_move)
    ImageView ivMove;
    @BindView(R.id.iv_export)
    ImageView ivExport;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_tools)
    LinearLayout llTools;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.fl_ad)
    FrameLayout bannerContainer;
    @BindView(R.id.ll_empty_show)
    LinearLayout llEmptyShow;
    /**
     * Replaced by a new instance each time the grid switches between plain and selection mode, so
     * chooseList() always reads the adapter that is on screen.
     */
    private FileAdapter fileAdapter;
    /**
     * Set only when the folder exists.
     */
    private File currentDir;
    /**
     * One string holding the paths of all albums, parsed back into a list in renameAlbum.
     */
    private String allFolders;
    private File[] currentFiles;
    /**
     * The list the adapter shows. Imports, deletes and exports change it in place and then notify
     * or rebuild the adapter.
     */
    private List<Folder> fileList;
    /**
     * 1 selects the picture branch everywhere; any other value, including the default 0, takes the
     * video branch.
     */
    private int mFlg;
    /**
     * Album directory. It is also the shared-preferences key for the album's cover, and it is
     * replaced after a successful rename.
     */
    private String localPath;
    /**
     * Used both for the picture picker and for FileShowActivity. The ImageSelector import uses the
     * literal code 200 instead.
     */
    private static int REQUEST_PICTURE = 1;
    private static int REQUEST_VIDEO = 2;
    /**
     * Index of this album on the screen that opened it. It is sent with every event so the
     * receiver knows which entry to update.
     */
    private int pos;
    /**
     * Handed to ImageSelector as the preselected list. onActivityResult declares a local list with
     * the same name and does not write this field.
     */
    ArrayList<String> selected;

    @Override
    protected int getContentId() {
        return R.layout.activity_file_details;
    }

    /**
     * Order matters here: fileList must exist before initData() appends to it, and getIntentData()
     * must run first because it sets localPath.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ADHelper.getInstance().showBannerAD(this, bannerContainer);
       PhoneTool.setStatusBarColor(this, R.color.bg_blue);
        // Paired with the unregister in onDestroy. While registered, this activity also receives
        // the PictureCountEvents it posts itself.
        EventBus.getDefault().register(this);
        fileList = new ArrayList<>();
        getIntentData();
        initData();
        inAdapter();
    }

    /**
     * A missing "flg" or "pos" extra reads as 0. A missing "path" leaves localPath null, and new
     * File(null) in initData() then throws NullPointerException.
     */
    private void getIntentData() {
        title.setText(getIntent().getStringExtra("title"));
        mFlg = getIntent().getIntExtra("flg", 0);
        pos = getIntent().getIntExtra("pos", 0);
        localPath = getIntent().getStringExtra("path");
        //获取所有文件夹数据
        allFolders = getIntent().getStringExtra("allFolders");

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This local shadows the field. The field is assigned only inside the exists() check.
        File currentDir = new File(localPath);
        if (currentDir.exists()) {
            // File normalizes the path, for example "/sdcard/a/" becomes "/sdcard/a". That matters
            // because later code appends "/name" to localPath and cuts localPath.length()
            // characters off child paths.
            localPath = currentDir.toString();
            this.currentDir = currentDir;
            this.currentFiles = currentDir.listFiles();
            // Every entry, subdirectories included, becomes a Folder, in the order listFiles()
            // returns them. The method only appends, so callers clear fileList first when
            // reloading.
            for (File file : currentFiles) {
                Folder folder = new Folder();
                folder.setFilePath(file.getPath());
                fileList.add(folder);
            }
        }
    }
    /**
     * Builds a new plain adapter over fileList. Calling it after an action leaves selection mode
     * and drops any choices. It can show the empty view but never hides it; the import paths do
     * that.
     */
    private void inAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvFile.setLayoutManager(gridLayoutManager);
        fileAdapter = new FileAdapter(this, fileList, false);
        rvFile.setAdapter(fileAdapter);
        if (fileList.size() == 0) {
            Logger.showLogcat(""+"="+fileList.size());
            llEmptyShow.setVisibility(View.VISIBLE);
        }
        fileAdapter.setListener(new FileAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent_select = new Intent(AlbumFileDetailsActivity.this, FileShowActivity.class);
                intent_select.putExtra("flg", mFlg);
                intent_select.putExtra("path", fileList.get(pos).getFilePath());
                intent_select.putExtra("parentPath", localPath);
                intent_select.putExtra("pos", AlbumFileDetailsActivity.this.pos);
                // Pictures and videos both open with REQUEST_PICTURE. The result codes 1 and 2
                // from FileShowActivity are told apart in onActivityResult.
                startActivityForResult(intent_select, REQUEST_PICTURE);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm, R.id.iv_add, R.id.iv_move, R.id.iv_export, R.id.iv_delete, R.id.tv_add, R.id.tv_edit, R.id.tv_rename, R.id.tv_cover, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            //导入
            case R.id.iv_add:
                // Toggles the action menu. Closing it this way also hides the tools bar that edit
                // mode opened.
                if (llMenu.getVisibility() != View.VISIBLE) {
                    llMenu.setVisibility(View.VISIBLE);
                } else {
                    llMenu.setVisibility(View.GONE);
                    llTools.setVisibility(View.INVISIBLE);
                }


                break;
            //移出
            case R.id.iv_move:
                // Move, export and delete work on whatever is chosen in the current adapter.
                // Outside edit mode the plain adapter is in use.
                llMenu.setVisibility(View.GONE);
                ivMove.setImageResource(R.drawable.ic_move);
                moveFile();
                break;
            //导出
            case R.id.iv_export:
                llMenu.setVisibility(View.GONE);
                ivExport.setImageResource(R.drawable.ic_export);
                exportFile();
                break;
            //删除
            case R.id.iv_delete:
                ivDelete.setImageResource(R.drawable.ic_delete);
                llMenu.setVisibility(View.GONE);
                deleteFile();
                break;
            //导入图片或视频
            case R.id.tv_add:
                if (mFlg == 1) {
                    openAlbum();
                } else {
                    openVideo();
                }
                break;
            //选择封面
            case R.id.tv_cover:
                // With no entries there is nothing to choose a cover from, so selection mode is
                // not entered.
                if (fileList.size() == 0) {
                    Toast.makeText(this, "请先导入图片或视频", Toast.LENGTH_SHORT).show();
                } else {
                    // A new selection-mode adapter starts with nothing chosen. The confirm bar
                    // leads to setCover(), and btn_cancel rebuilds the plain grid.
                    fileAdapter = new FileAdapter(this, fileList, true);
                    rvFile.setAdapter(fileAdapter);
                    llMenu.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                }
                break;
            //编辑
            case R.id.tv_edit:
                if (fileList.size() == 0) {
                    Toast.makeText(this, "请先导入图片或视频", Toast.LENGTH_SHORT).show();
                } else {
                    llMenu.setVisibility(View.GONE);
                    llTools.setVisibility(View.VISIBLE);
                    // Edit mode shows the tools bar, whose move, export and delete buttons then
                    // act on the choices made here.
                    fileAdapter = new FileAdapter(this, fileList, true);
                    rvFile.setAdapter(fileAdapter);
                    fileAdapter.notifyDataSetChanged();
                }
                break;
            //重命名
            case R.id.tv_rename:
                llMenu.setVisibility(View.GONE);
                renameAlbum();

                break;
            //确认选择封面
            case R.id.btn_confirm:
                setCover();
                break;
            case R.id.btn_cancel:
                // Hiding the bar and calling inAdapter() leaves cover selection and discards the
                // choice.
                llConfirm.setVisibility(View.GONE);
                inAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * 设置封面
     */
    private void setCover() {
        // The two branches differ only in the event type posted, so the album list updates the
        // matching tab.
        if (mFlg == 1) {
            new GeneralDialog(this, "确定要设置为封面吗？", new GeneralDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // Exactly one choice is required, so the loop body runs once. Zero or several
                    // choices only show a message.
                    if (fileAdapter.chooseList().size() > 0) {
                        if (fileAdapter.chooseList().size() == 1) {
                            for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                                String filePath = fileAdapter.chooseList().get(i).getFilePath();
                                // The cover is stored under the album path as the key, then read
                                // back and posted. Renaming later moves it to the new key.
                                SharedPreUtils.getInstance().putString(localPath, filePath);
                                String coverPath = SharedPreUtils.getInstance().getString(localPath);
                                Toast.makeText(AlbumFileDetailsActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
//                                        设置成功后，传递相应的路径
                                EventBus.getDefault().post(new PictureCoverPathEvent(coverPath,pos));
                            }
                        } else {
                            Toast.makeText(AlbumFileDetailsActivity.this, "只能选一张图片哦", Toast.LENGTH_SHORT).show();
                        }
                        // Reached whenever anything is chosen, even when several were. The grid
                        // stays in selection mode after this.
                        llConfirm.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(AlbumFileDetailsActivity.this, "请选择一张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
        } else {
            new GeneralDialog(this, "确定要设置为封面吗？", new GeneralDialog.OnClickListener() {
                @Override
                public void onClick() {
                    if (fileAdapter.chooseList().size() > 0) {
                        if (fileAdapter.chooseList().size() == 1) {
                            for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                                String filePath = fileAdapter.chooseList().get(i).getFilePath();
                                SharedPreUtils.getInstance().putString(localPath, filePath);
                                String coverPath = SharedPreUtils.getInstance().getString(localPath);
                                Toast.makeText(AlbumFileDetailsActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
//                                        设置成功后，传递相应的路径
                                EventBus.getDefault().post(new VideoCoverPathEvent(coverPath,pos));
                            }
                        } else {
                            Toast.makeText(AlbumFileDetailsActivity.this, "只能选一张图片哦", Toast.LENGTH_SHORT).show();
                        }
                        llConfirm.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(AlbumFileDetailsActivity.this, "请选择一张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
        }

    }

    /**
     * 导出文件
     */
    private void exportFile() {
        // Picture and video export differ only in MIME type, MediaStore collection and the count
        // event posted.
        if (mFlg == 1) {
            new GeneralDialog(this, "确定要导出图片吗？", new GeneralDialog.OnClickListener() {
                @Override
                public void onClick() {
                    if (fileAdapter.chooseList().size() > 0) {
                        for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                            // Imported files are named after the original plus "jpx", so cutting
                            // the last three characters gives back the preferences key. For
                            // example "a.jpgjpx" gives "a.jpg", whose stored value is the original
                            // path.
                            String file = new File(fileAdapter.chooseList().get(i).getFilePath()).getName();
                            String pictures = SharedPreUtils.getInstance().getString(file.substring(0, file.length() - 3));
                            //将图片移回原来的位置
                            FileUtils.moveFile(fileAdapter.chooseList().get(i).getFilePath(), pictures);
                            ContentValues values = new ContentValues();
                            // Adding a MediaStore row for the restored path and asking the media
                            // scanner to scan it makes the file visible to gallery apps again.
                            values.put(MediaStore.Images.Media.DATA, pictures);
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            fileList.remove(fileAdapter.chooseList().get(i));
                            if (fileList.size() == 0) {
                                llEmptyShow.setVisibility(View.VISIBLE);
                            }
                        }
                        Toast.makeText(AlbumFileDetailsActivity.this, "导出成功", Toast.LENGTH_SHORT).show();
                        // The count is posted once, after the whole selection is handled.
                        // inAdapter() then leaves edit mode.
                        int count = fileList.size();
                        EventBus.getDefault().post(new PictureCountEvent(count, pos));
                        inAdapter();
                        llTools.setVisibility(View.INVISIBLE);
                    } else {
                        Toast.makeText(AlbumFileDetailsActivity.this, "请先选择要导出的图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
        } else {
            new GeneralDialog(this, "确定要导出视频吗？", new GeneralDialog.OnClickListener() {
                @Override
                public void onClick() {
                    if (fileAdapter.chooseList().size() > 0) {
                        for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                            String file = new File(fileAdapter.chooseList().get(i).getFilePath()).getName();
                            String video = SharedPreUtils.getInstance().getString(file.substring(0, file.length() - 3));
                            ContentValues values = new ContentValues();
                            // Images.Media.DATA names the same "_data" column that video rows use,
                            // so this fills the video row's path.
                            values.put(MediaStore.Images.Media.DATA, video);
                            values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
                            FileUtils.moveFile(fileAdapter.chooseList().get(i).getFilePath(), video);
                            Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            fileList.remove(fileAdapter.chooseList().get(i));
                            if (fileList.size() == 0) {
                                llEmptyShow.setVisibility(View.VISIBLE);
                            }
                        }
                        Toast.makeText(AlbumFileDetailsActivity.this, "导出成功", Toast.LENGTH_SHORT).show();
                        int count = fileList.size();
                        EventBus.getDefault().post(new VideoCountEvent(count, pos));
                        inAdapter();
                        llTools.setVisibility(View.INVISIBLE);
                    } else {
                        Toast.makeText(AlbumFileDetailsActivity.this, "请先选择要导出视频", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        // Files are deleted from disk and the list. The original-path entries that import stored
        // in preferences are left in place.
        if (mFlg == 1) {

            new GeneralDialog(this, "确定要删除图片吗？", new GeneralDialog.OnClickListener() {
                @Override
                public void onClick() {
                    if (fileAdapter.chooseList().size() > 0) {
                        for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                            FileUtils.deleteFile(fileAdapter.chooseList().get(i).getFilePath());
                            fileList.remove(fileAdapter.chooseList().get(i));
                            if (fileList.size() == 0) {
                                llEmptyShow.setVisibility(View.VISIBLE);
                            }
                        }
                        Toast.makeText(AlbumFileDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        int count = fileList.size();
                        // The count is posted once after the loop, and the grid is rebuilt in
                        // plain mode.
                        EventBus.getDefault().post(new PictureCountEvent(count,pos));
                        inAdapter();
                        llTools.setVisibility(View.INVISIBLE);
                    } else {
                        Toast.makeText(AlbumFileDetailsActivity.this, "请先选择要删除的图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
        } else {
            new GeneralDialog(this, "确定要删除视频吗？", new GeneralDialog.OnClickListener() {
                @Override
                public void onClick() {
                    if (fileAdapter.chooseList().size() > 0) {
                        for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                            FileUtils.deleteFile(fileAdapter.chooseList().get(i).getFilePath());
                            fileList.remove(fileAdapter.chooseList().get(i));
                            if (fileList.size() == 0) {
                                llEmptyShow.setVisibility(View.VISIBLE);
                            }
                        }
                        Toast.makeText(AlbumFileDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        int count = fileList.size();
                        EventBus.getDefault().post(new VideoCountEvent(count,pos));
                        inAdapter();
                        llTools.setVisibility(View.INVISIBLE);
                    } else {
                        Toast.makeText(AlbumFileDetailsActivity.this, "请先选择要删除视频", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
        }


    }

    /**
     * 移出、移至
     */
    private void moveFile() {
        // No confirmation dialog is shown. The chosen paths are returned to the caller, with
        // result code 1 for pictures and 2 for videos, and the caller decides where they go.
        ArrayList<String> paths = new ArrayList<>();
        if (mFlg == 1) {
            if (fileAdapter.chooseList().size() > 0) {
                for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                    // Only the picture branch also removes the entries from fileList before
                    // returning.
                    fileList.remove(fileAdapter.chooseList().get(i));
                    paths.add(fileAdapter.chooseList().get(i).getFilePath());
                }
                Logger.showLogcat("选中的paths=" + paths);
                // Reusing the launch intent means its extras (title, path, pos and so on) are
                // returned along with "paths".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("paths", paths);
                intent.putExtras(bundle);
                setResult(1, intent);
                // finish() only schedules the close, so the lines after it still run on this
                // instance.
                finish();
                inAdapter();
                llTools.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(this, "请先选择要移动的图片", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (fileAdapter.chooseList().size() > 0) {
                for (int i = 0; i < fileAdapter.chooseList().size(); i++) {
                    paths.add(fileAdapter.chooseList().get(i).getFilePath());
                }
                Logger.showLogcat("选中的paths=" + paths);
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("paths", paths);
                intent.putExtras(bundle);
                setResult(2, intent);
                finish();
                inAdapter();
                llTools.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(this, "请先选择要移动的视频", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * 重命名相册
     */

    private void renameAlbum() {
        // Rename is refused when the new name maps to the current folder or to any existing album
        // folder. Otherwise the folder is renamed and the title, cover entry, listed paths and
        // localPath all move to the new location.
        if (mFlg == 1) {
            new InputDialog(this, "输入相册名", new InputDialog.OnClickListener() {
                @Override
                public void onClick(String name) {
                    // The directory the typed name would use. It is compared as a full path, not
                    // as the name alone.
                    String existpath = SDCardUtils.getAlbumRootDirectoryPath(name);
                    // allFolders is one string, "[/root/a, /root/b]", so it is split back into the
                    // paths of all existing folders. Either match rejects the name.
                    if (localPath.equals(existpath) || Arrays.asList(allFolders.substring(1, allFolders.length() - 1).split(", ")).contains(existpath)) {
                        Toast.makeText(AlbumFileDetailsActivity.this, "相册名称已存在，请重新输入！", Toast.LENGTH_SHORT).show();

                    } else {
                        String despath = SDCardUtils.getAlbumRootDirectoryPath(name);
                        FileUtils.renameToNewFile(localPath, despath);

                        title.setText(name);
                        EventBus.getDefault().post(new PictureReNameEvent(despath, name,pos));
                        // The cover was stored under the album path from before the rename, and its
                        // file moved with the folder. It is stored under the new path and re-posted
                        // so the album entry keeps its cover.
                        String coverPath = SharedPreUtils.getInstance().getString(localPath);
                        if (coverPath != null && !coverPath.equals("")) {
                            // Example: with localPath "/root/a", the cover "/root/a/x.jpgjpx" and
                            // despath "/root/b", the new cover is "/root/b/x.jpgjpx".
                            coverPath = despath + coverPath.substring(localPath.length());
                            SharedPreUtils.getInstance().putString(despath, coverPath);
                            EventBus.getDefault().post(new PictureCoverPathEvent(coverPath,pos));
                        }
                        // The listed files moved with the folder as well.
                        for (Folder folder : fileList) {
                            folder.setFilePath(despath + folder.getFilePath().substring(localPath.length()));
                        }
                        // Updated last, because the steps above need the old path to strip its
                        // prefix.
                        localPath = despath;
                    }
                }
            }).show();
        } else {
            new InputDialog(this, "输入相册名", new InputDialog.OnClickListener() {
                @Override
                public void onClick(String name) {
                    // Same checks as the picture branch, resolved against the video root
                    // directory.
                    String existpath = SDCardUtils.getVideoRootDirectoryPath(name);
                    if (localPath.equals(existpath) || Arrays.asList(allFolders.substring(1, allFolders.length() - 1).split(", ")).contains(existpath)) {
                        Toast.makeText(AlbumFileDetailsActivity.this, "相册名称已存在，请重新输入", Toast.LENGTH_SHORT).show();

                    } else {
                        Logger.showLogcat("despath>>>>=" + existpath);
                        // Same path as existpath; it is computed again for the rename itself.
                        String despath = SDCardUtils.getVideoRootDirectoryPath(name);
                        FileUtils.renameToNewFile(localPath, despath);
                        title.setText(name);
                        EventBus.getDefault().post(new VideoReNameEvent(despath, name,pos));
                        // Same cover move as the picture branch, but posted as a
                        // VideoCoverPathEvent.
                        String coverPath = SharedPreUtils.getInstance().getString(localPath);
                        if (coverPath != null && !coverPath.equals("")) {
                            coverPath = despath + coverPath.substring(localPath.length());
                            SharedPreUtils.getInstance().putString(despath, coverPath);
                            EventBus.getDefault().post(new VideoCoverPathEvent(coverPath, pos));
                        }
                        // Rebases each listed path from the old folder prefix to despath, as the
                        // picture branch does.
                        for (Folder folder : fileList) {
                            folder.setFilePath(despath + folder.getFilePath().substring(localPath.length()));
                        }
                        // Set after the cover and list updates, which still needed the old prefix.
                        localPath = despath;
                    }
                }
            }).show();
        }


    }

    //导入相册
    private void openAlbum() {

        // Up to nine images can be chosen. They come back under request code 200 in the
        // "select_result" extra and are handled in onActivityResult.
        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .setMaxSelectCount(9) // 图片的最大选择数量
                .setSelected(selected) // 把已选的图片传入默认选中。
                .canPreview(true) //是否可以预览图片
                .start(this, 200); // 打开相册

    }
    //导入视频
    private void openVideo() {
        // Picks one item from the system video collection. The result arrives under REQUEST_VIDEO.
        Intent intentVideo = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intentVideo.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intentVideo, REQUEST_VIDEO);
    }

    /**
     * The checks below are separate ifs, not else-ifs. With REQUEST_PICTURE, both the data check
     * and one of the result-code checks can run for the same result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling the picker returns null data, and nothing is imported.
        if (requestCode == REQUEST_VIDEO) {
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // The picked content URI is turned into a filesystem path through the "_data"
                // column, because the file is then moved by path.
                // No cursor, no row or no path in it: nothing is imported.
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                String videoPath = null;
                if (c != null) {
                    try {
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(filePathColumns[0]);
                            videoPath = c.getString(columnIndex);
                        }
                    } finally {
                        c.close();
                    }
                }
                if (videoPath == null) {
                    return;
                }
                // The original name is the preferences key and the original path its value, which
                // is what exportFile reads later. Example: "/DCIM/clip.mp4" is moved to localPath
                // + "/clip.mp4jpx".
                String pictureName = new File(videoPath).getName();
                SharedPreUtils.getInstance().putString(pictureName, videoPath);
                String video = localPath + "/" + pictureName + "jpx";
                //将视频移入相册目录
                FileUtils.moveFile(videoPath, video);
                Folder folder = new Folder(video);
                fileList.add(folder);
                if (fileList.size()>0){
                    llEmptyShow.setVisibility(View.GONE);
                }
                int count = fileList.size();
                // The new count goes out with this album's pos so the album list updates this
                // entry's count.
                EventBus.getDefault().post(new VideoCountEvent(count,pos));
                fileAdapter.notifyDataSetChanged();
                llMenu.setVisibility(View.GONE);

            }
        }
        if (requestCode == 200 && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra("select_result");
            Logger.showLogcat(selected + "");
            // Each picked image is handled on its own, and a count event is posted per file, so
            // listeners see the count rise one at a time.
            for (String path : selected) {
                String pictureName = new File(path).getName();
                SharedPreUtils.getInstance().putString(pictureName, path);
                // Same naming as the video import: the original name plus "jpx" inside the album
                // folder.
                String picture = localPath + "/" + pictureName + "jpx";
                //将图片移入相册目录
                FileUtils.moveFile(path, picture);

                Logger.showLogcat("path=" + path);

                Folder folder = new Folder(picture);
                fileList.add(folder);
                if (fileList.size()>0){
                    llEmptyShow.setVisibility(View.GONE);
                }
                int count = fileList.size();
                EventBus.getDefault().post(new PictureCountEvent(count,pos));
                fileAdapter.notifyDataSetChanged();
                llMenu.setVisibility(View.GONE);
            }
        }
        if (requestCode == REQUEST_PICTURE && data != null) {
            //FileAdapter 图片选择显示, 结果回调
            showSelectPic(PictureSelector.obtainMultipleResult(data));
        }
        if (requestCode == REQUEST_PICTURE && resultCode ==1){
            // FileShowActivity returned code 1. The folder is listed again because the file set
            // may have changed there, and fileList is cleared first because initData() only
            // appends.
            fileList.clear();
            //重新加载目录中的文件
            initData();
            inAdapter();
            int count = fileList.size();
            Logger.showLogcat("count ="+count);
            EventBus.getDefault().post(new PictureCountEvent(count,pos));
                Logger.showLogcat(" FileShowActivity="+"我是FileShowActivity");
        }
        if (requestCode == REQUEST_PICTURE && resultCode ==2){
            // Same reload for code 2, posting a video count instead.
            fileList.clear();
            //重新加载目录中的文件
            initData();
            inAdapter();
            int count = fileList.size();
            Logger.showLogcat("count ="+count);
            EventBus.getDefault().post(new VideoCountEvent(count,pos));
            Logger.showLogcat(" FileShowActivity="+"我是FileShowActivity");
        }
    }

    /**
     * Moves each returned image into the album under its original name, without the "jpx" suffix
     * the other imports add. The original path is still stored under that name.
     */
    private void showSelectPic(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            String imagePath;
            // Picks the path field that matches the device's SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imagePath = result.get(i).getAndroidQToPath();
            } else {
                imagePath = result.get(i).getPath();
            }
            String pictureName = new File(imagePath).getName();
            SharedPreUtils.getInstance().putString(pictureName, imagePath);
            SharedPreUtils.getInstance().getString(pictureName);
            String pictures = localPath + "/" + pictureName;
            //将图片移入相册目录
            FileUtils.moveFile(imagePath, pictures);

            Folder folder = new Folder(pictures);
            fileList.add(folder);
            fileAdapter.notifyDataSetChanged();
            llMenu.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCountInfo(PictureCountEvent event) {
        Logger.showLogcat("PictureFragment-GetCountInfo"+event.getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData. Without it the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
