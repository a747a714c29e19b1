/*
 * Shows the video albums, which are the subdirectories of the video root directory, as a
 * two-column grid and lets the user create albums, delete them and move files into them. initData
 * scans the root into folderLists, and inAdapter hands that list to a FolderAdapter. Every adapter
 * instance shares this one list, so a change to it plus a notify call updates the grid. Tapping an
 * album opens AlbumFileDetailsActivity with request code 2. A result code of 2 returns file paths
 * and switches the grid to selection mode, where confirming moves them. EventBus events update a
 * folder's name, path, count or cover by position, so the registration in initData(Bundle) is
 * paired with the unregister in onDestroy.
 */
package com.telrino.encryptsteward.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.telrino.adhelper.ADHelper;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseFragment;
import com.telrino.encryptsteward.bean.Folder;
import com.telrino.encryptsteward.event.VideoCountEvent;
import com.telrino.encryptsteward.event.VideoCoverPathEvent;
import com.telrino.encryptsteward.event.VideoReNameEvent;
import com.telrino.encryptsteward.ui.activity.AlbumFileDetailsActivity;
import com.telrino.encryptsteward.ui.adapter.FolderAdapter;
import com.telrino.encryptsteward.ui.dialog.GeneralDialog;
import com.telrino.encryptsteward.ui.dialog.InputDialog;
import com.telrino.encryptsteward.utils.FileUtils;
import com.telrino.encryptsteward.utils.Logger;
import com.telrino.encryptsteward.utils.SDCardUtils;
import com.telrino.encryptsteward.utils.SharedPreUtils;
import com.telrino.encryptsteward.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rv_folder)
    RecyclerView rvFolder;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.fl_ad)
    FrameLayout bannerContainer;
    /**
     * Albums shown in the grid: the scanned subdirectories in listFiles order, then any created
     * since. An index here is the position used by the adapter, by the extras of the detail
     * activity and by the update events.
     */
    private List<Folder> folderLists = new ArrayList<>();
    private FolderAdapter folderAdapter;
    /**
     * Scratch field reused by createAlbum, first for the duplicate scan and then for the new
     * album.
     */
    private Folder folder;
    private File currentParent;
    /**
     * Raw listing of the root from the last scan, including the plain files that initData skips.
     */
    private File[] currentFiles;
    /**
     * Set by the duplicate scan in createAlbum and reset there after the toast, so it reads false
     * between dialogs.
     */
    private boolean exist;
    /**
     * Paths of the files chosen in the detail activity. onActivityResult replaces it and MoveFile
     * reads it.
     */
    ArrayList<String> paths = new ArrayList<>();
    /**
     * Root of all video albums. createAlbum appends the album name to it directly, with no
     * separator added.
     */
    private String parentPath=SDCardUtils.getVideoRootDirectoryPath();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //广告
        ADHelper.getInstance().showBannerAD((AppCompatActivity) getActivity(), bannerContainer);
        title.setText(R.string.title_video);
        // This tab is a root screen, so the back button is hidden.
        btnBack.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        // Reads the folders only when storage permission is already granted; otherwise the list
        // stays empty until the add button finds it granted or an album is created.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            initData();
        }

        // Runs even without permission, so the grid always exists, possibly over an empty list.
        inAdapter();
    }

    /**
     * Appends one Folder per subdirectory of the root and skips plain files. It never clears the
     * list, so a rescan must clear folderLists first, as MoveFile does. Example: a root holding
     * "A" with 3 entries, an empty "B" and a note.txt yields two folders with counts 3 and 0. A
     * missing root leaves the list unchanged.
     */
    private void initData() {

        File file = new File(parentPath);

        if (file.exists()) {
            currentParent = file;
            currentFiles = file.listFiles();
            for (File f : currentFiles) {
                if (!f.isDirectory()) {
                    continue;
                }
                Folder folder = new Folder();
                folder.setFolderPath(f.getPath());
                folder.setName(f.getName());
                // The count includes every entry in the subdirectory, nested directories too.
                folder.setFileCounts(new File(f.getPath()).listFiles().length);
                // The cover path is read from shared preferences, keyed by the folder's full path.
                folder.setCoverPicturePath(SharedPreUtils.getInstance().getString(f.getPath()));
                folderLists.add(folder);
            }
        }
    }


    /**
     * Builds a fresh non-selecting adapter over folderLists and reattaches the click listener.
     * Because each call replaces the adapter, callers also use it to leave delete or move mode.
     */
    private void inAdapter() {

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFolder.setLayoutManager(manager);
        folderAdapter = new FolderAdapter(getContext(), folderLists, false);
        rvFolder.setAdapter(folderAdapter);

        //没有相册且已授权时，创建默认相册
        switch (folderLists.size()){
            case 0:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                    // The returned path is ignored; the call is made for its effect on disk, as in
                    // createAlbum, and the rescan below then picks up the default album.
                    SDCardUtils.getVideoRootDirectoryPath("默认视频");
                    initData();
                    folderAdapter.notifyDataSetChanged();
                }

        }

        //使用接口回调实现Adapter中的点击事件
        folderAdapter.setListener(new FolderAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                startIntent(pos);
            }
        });

    }

    //打开相册详情
    private void startIntent(int pos) {
        Intent intent = new Intent(getContext(), AlbumFileDetailsActivity.class);
        intent.putExtra("flg", 2);
        intent.putExtra("pos", pos);
        intent.putExtra("path", folderLists.get(pos).getFolderPath());
        intent.putExtra("title", folderLists.get(pos).getName());
        intent.putExtra("allFolders", Arrays.toString(new File(parentPath).listFiles()));
        startActivityForResult(intent, 2);
    }

    /**
     * tv_create and tv_delete act from the menu and hide it first. btn_cancel and btn_cancel1
     * leave delete or move mode by rebuilding the normal adapter. btn_delete and btn_confirm open
     * confirmation dialogs.
     */
    @OnClick({R.id.iv_add, R.id.tv_create, R.id.tv_delete, R.id.btn_cancel, R.id.btn_delete, R.id.btn_cancel1, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Below API 23 the permission is granted at install, so the menu toggles directly.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // Granted after the tab was made: its albums are read now.
                                    if (folderLists.size() == 0) {
                                        inAdapter();
                                    }
                                    // Toggle: a hidden menu is shown; a shown menu is hidden along
                                    // with the delete bar.
                                    if (llMenu.getVisibility() != View.VISIBLE) {
                                        llMenu.setVisibility(View.VISIBLE);  //让布局可见
                                    } else {
                                        llMenu.setVisibility(View.GONE);
                                        llConfirm.setVisibility(View.GONE);
                                    }
                                }
                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // The settings dialog appears only when the system will not
                                    // show a rationale. Otherwise nothing happens, and the next
                                    // tap asks again.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        new AlertDialog.Builder(getContext())  //提示框
                                                .setTitle("权限设置")  //标题
                                                .setMessage("获取存储权限失败，将导致部分功能无法正常使用，需要到设置页面手动授权")
                                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);  //系统的设置权限
                                                        // A package URI naming this app makes the settings
                                                        // screen open on its details page.
                                                        Uri uri = Uri.fromParts("package", getContext().getApplicationContext().getPackageName(), null);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {

                                                    }
                                                })
                                                .show();
                                    }


                                }
                            });
                }else {
                    if (llMenu.getVisibility() != View.VISIBLE) {
                        llMenu.setVisibility(View.VISIBLE);  //让布局可见
                    } else {
                        llMenu.setVisibility(View.GONE);
                        llConfirm.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.tv_create:
                llMenu.setVisibility(View.GONE);
                createAlbum();
                break;

            case R.id.tv_delete:
                llMenu.setVisibility(View.GONE);

                // With exactly one album, delete mode is not entered.
                if (folderLists.size() == 1) {
                    Toast.makeText(getContext(), "只有一个相册，创建一个视频相册吧", Toast.LENGTH_SHORT).show();

                } else {
                    llConfirm.setVisibility(View.VISIBLE);
                    // A selecting adapter over the same list replaces the grid's adapter;
                    // deleteAlbumFile reads its chooseList.
                    folderAdapter = new FolderAdapter(getContext(), folderLists, true);
                    rvFolder.setAdapter(folderAdapter);
                    folderAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_cancel:
                llConfirm.setVisibility(View.GONE);


                inAdapter();
                break;
            case R.id.btn_cancel1:
                llMove.setVisibility(View.GONE);
                inAdapter();
                break;

            case R.id.btn_delete:
                deleteAlbumFile();
                break;

            case R.id.btn_confirm:
                MoveFile();
                break;
        }
    }

    /**
     * After confirmation, exactly one album must be chosen. Each path in paths moves into that
     * album under its own file name. Example: "/root/A/x.mp4" with "/root/B" chosen goes to
     * "/root/B/x.mp4". With "/root/A" chosen, the target equals the source, so a toast replaces
     * the move. A toast is shown for each file.
     */
    private void MoveFile() {
        new GeneralDialog(getContext(), "确定要移动到此相册吗？", new GeneralDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (folderAdapter.chooseList().size() > 0) {
                    if (folderAdapter.chooseList().size() == 1) {
                        // The loop runs once, since the size was just checked to be 1.
                        for (int i = 0; i < folderAdapter.chooseList().size(); i++) {
                            for (String s : paths) {
                                File file = new File(s);
                                String name = file.getName();
                                if (s.equals(folderAdapter.chooseList().get(i).getFolderPath() + "/" + name)) {
                                    ToastUtils.show(getContext(), "不能移动到原目录！");
                                } else {
                                    FileUtils.moveFile(s, folderAdapter.chooseList().get(i).getFolderPath() + "/" + name);
                                    ToastUtils.show(getContext(), "移动成功");
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "只能选择一个相册哦！", Toast.LENGTH_SHORT).show();
                        // Returns with move mode still open, so the user can change the selection.
                        return;
                    }
                    // Runs once the one target album was taken. The list is reread from disk so
                    // counts reflect the moved files, and the grid leaves selection mode.
                    folderLists.clear();
                    initData();
                    inAdapter();
                    llMove.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getContext(), "请先选择要移动的相册", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /**
     * After confirmation, deletes each chosen album's directory with its contents and removes the
     * matching Folder from folderLists. With nothing chosen, it shows a toast and stays in delete
     * mode.
     */
    private void deleteAlbumFile() {
        new GeneralDialog(getContext(), "确定要删除相册及内部视频吗？", new GeneralDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (folderAdapter.chooseList().size() > 0) {

                    for (int i = 0; i < folderAdapter.chooseList().size(); i++) {
                        FileUtils.deleteDir(folderAdapter.chooseList().get(i).getFolderPath());
                        folderLists.remove(folderAdapter.chooseList().get(i));
                    }

                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // If every album was removed, the empty-list branch of inAdapter recreates the
                    // default album when permission is granted.
                    inAdapter();
                    llConfirm.setVisibility(View.GONE);

                } else {
                    Toast.makeText(getContext(), "请先选择要删除的视频相册", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /**
     * Takes a name from the input dialog and builds the album path as parentPath plus the name. It
     * rejects a path equal to an existing folder's path. Otherwise it appends a Folder with no
     * count or cover and then makes the directory through SDCardUtils.
     */
    private void createAlbum() {

        new InputDialog(getContext(), "创建视频相册", new InputDialog.OnClickListener() {
            @Override
            public void onClick(String input) {

                String path = parentPath + input;

                for (int i = 0; i < folderLists.size(); i++) {
                    folder = folderLists.get(i);
                    // Matching is by exact string, so names differing only in case count as
                    // different albums.
                    if (path.equals(folder.getFolderPath())) {
                        exist = true;
                        break;
                    }
                }

                if (exist) {
                    Toast.makeText(getContext(), "相册名已存在", Toast.LENGTH_SHORT).show();
                    exist = false;
                } else {
                    folder = new Folder();
                    folder.setName(input);
                    folder.setFolderPath(path);
                    folderLists.add(folder);
                    // The grid is notified before the directory call, so the new album shows at
                    // once.
                    folderAdapter.notifyDataSetChanged();
                    SDCardUtils.getVideoRootDirectoryPath(input);
                }
            }
        }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            //从AlbumFileDetailsActivity接收的信息
            folderAdapter = new FolderAdapter(getContext(), folderLists, true);
            rvFolder.setAdapter(folderAdapter);
            folderAdapter.notifyDataSetChanged();
            llMove.setVisibility(View.VISIBLE);
            paths = data.getExtras().getStringArrayList("paths");
            Logger.showLogcat("我是AlbumActivity返回的Video-path=" + paths);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetReNameInfo(VideoReNameEvent event) {
        //通过Eventbus接收到返会的新相册名字
        Logger.showLogcat("event.getPos()>>>>>=" + event.getPos());
        folderLists.get(event.getPos()).setName(event.getName());
        folderLists.get(event.getPos()).setFolderPath(event.getPath());
        folderAdapter.notifyItemChanged(event.getPos());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCountInfo(VideoCountEvent event) {
        //接收fileCount
        Logger.showLogcat("videoFragment-GetCountInfo" + event.getCount());
        folderLists.get(event.getPos()).setFileCounts(event.getCount());
        folderAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCoverPathInfo(VideoCoverPathEvent event) {
        Logger.showLogcat("videoFragment-GetCoverPathInfo" + event.getPath());
        folderLists.get(event.getPos()).setCoverPicturePath(event.getPath());
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video;
    }

}
