/*
 * Lists the album folders under the album root as a two-column grid and lets the user open, create
 * and delete albums and move pictures between them. initData reads the root's subfolders into
 * folderLists, and inAdapter wraps that same list in a FolderAdapter. The adapter is rebuilt in
 * select mode for deleting or moving, and in normal mode afterwards. Tapping an album opens
 * AlbumFileDetailsActivity with request code 1; a result of 1 brings back picture paths, which
 * wait until the confirm button moves them. EventBus events update an album's name, path, count or
 * cover at its list position.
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

import androidx.annotation.Nullable;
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
import com.telrino.encryptsteward.event.PictureCountEvent;
import com.telrino.encryptsteward.event.PictureCoverPathEvent;
import com.telrino.encryptsteward.event.PictureReNameEvent;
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

/**
 * 图片相册的Fragment
 */
public class PictureFragment extends BaseFragment {
    /**
     * Filled in by PictureFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rv_folder)
    RecyclerView rvFolder;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.fl_ad)
    FrameLayout bannerContainer;//横幅

    /**
     * Set to the album root whenever initData finds that the root exists.
     */
    private File currentParent;
    /**
     * The root's entries as the last full reload read them; startIntent reads the root afresh.
     */
    private File[] currentFiles;
    /**
     * The one list behind every FolderAdapter built here. initData appends to it without clearing,
     * so any full reload must clear it first, as MoveFile does.
     */
    private List<Folder> folderLists = new ArrayList<>();
    /**
     * Scratch reference reused by createAlbum, both for the duplicate scan and for the new entry.
     */
    private Folder folder;
    private FolderAdapter folderAdapter;
    /**
     * Duplicate flag set by createAlbum's scan and reset to false after its toast, so the next
     * name is checked from false again.
     */
    private boolean exist;
    /**
     * Read once when the fragment is constructed; new album paths are built by appending a typed
     * name to this string.
     */
    private String parentPath = SDCardUtils.getAlbumRootDirectoryPath();
    /**
     * Path of the album last opened through startIntent.
     */
    private String path;//点击进入的相册路径
    /**
     * Picture paths handed back by the detail screen; they are kept until the user confirms a move
     * into one selected album.
     */
    ArrayList<String> paths = new ArrayList<>();


    @Override
    public int getContentId() {
        return R.layout.fragment_picture;
    }


    /**
     * Registers for EventBus here and unregisters in onDestroy. Folders are read only if storage
     * write permission is already granted; otherwise the grid starts empty and the iv_add
     * permission flow fills it later.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ADHelper.getInstance().showBannerAD((AppCompatActivity) getActivity(), bannerContainer);//显示横幅广告
        title.setText(R.string.title_picture);
        btnBack.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            initData();
        }
        inAdapter();
    }


    /**
     * 获取所有文件夹
     */
    private void initData() {
        // Appends one Folder per subdirectory of the root and skips plain files lying in the root.
        // If the root doesn't exist, the list is left as it was.
        File rootFile = new File(parentPath);
        if (!rootFile.exists()) {
            return;
        }
        currentParent = rootFile;
        File[] files = rootFile.listFiles();
        currentFiles = files;
        //遍历所有文件夹
        for (File file : files) {
            if (!file.isDirectory()) {
                continue;
            }
            Folder folder = new Folder();
            folder.setFolderPath(file.getPath());
            folder.setName(file.getName());
            // Counts every entry in the folder, subfolders included: a folder with 3 pictures and
            // 1 subfolder shows 4.
            folder.setFileCounts(new File(file.getPath()).listFiles().length);
            // The cover path is stored in SharedPreUtils under the folder's own path as the key.
            folder.setCoverPicturePath(SharedPreUtils.getInstance().getString(file.getPath()));
            folderLists.add(folder);
        }
    }

    /**
     * 构造文件夹适配器
     */
    private void inAdapter() {
        // Each call makes a fresh normal-mode adapter (third argument false) over the same
        // folderLists. This is how the cancel, move and delete paths leave select mode and drop
        // any selection.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvFolder.setLayoutManager(gridLayoutManager);
        folderAdapter = new FolderAdapter(getContext(), folderLists, false);
        rvFolder.setAdapter(folderAdapter);
        folderAdapter.notifyDataSetChanged();
        // With an empty list and permission granted, the default album name is passed to
        // SDCardUtils. initData then reads the root again, so any folders that now exist appear in
        // the grid.
        if (folderLists.size() == 0 &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
        ) {
            //创建默认相册
            SDCardUtils.getAlbumRootDirectoryPath("默认相册");
            initData();
            folderAdapter.notifyDataSetChanged();
        }
        // The click listener goes only on the adapter built here; the select-mode adapters built
        // elsewhere don't get one.
        folderAdapter.setListener(new FolderAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                startIntent(i);
            }
        });
    }

    /**
     * 启动跳转
     *
     * @param i
     */
    private void startIntent(int i) {
        // Request code 1 pairs with the check in onActivityResult. pos is the index the EventBus
        // handlers later use to find this album in folderLists.
        Intent intent = new Intent(getContext(), AlbumFileDetailsActivity.class);
        intent.putExtra("flg", 1);//传递标记
        intent.putExtra("pos", i);//传递点击的item的position
        path = folderLists.get(i).getFolderPath();
        intent.putExtra("path", path);//传入点击的路径
        intent.putExtra("title", folderLists.get(i).getName());//传入标题
        // Arrays.toString gives one string such as "[/root/A, /root/B]", listing every entry of
        // the root, files included.
        intent.putExtra("allFolders", Arrays.toString(new File(parentPath).listFiles()));//传入全部文件夹路径
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_cancel1, R.id.btn_confirm,R.id.tv_create, R.id.tv_delete, R.id.btn_delete, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // btn_delete and btn_confirm act on whatever albums the select-mode adapter has
            // checked. Each cancel button hides its own bar and rebuilds the normal adapter.
            case R.id.btn_delete://删除图片
                deleteAlbumFile();
                break;
            case R.id.btn_confirm://移动图片
                MoveFile();
                break;
            case R.id.btn_cancel1:
                llMove.setVisibility(View.GONE);
                inAdapter();
                break;
            case R.id.btn_cancel:
                llConfirm.setVisibility(View.GONE);
                inAdapter();
                break;
            case R.id.iv_add://加号
                //6.0及以上请求运行时权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // SoulPermission checks the write permission and requests it if needed; the
                    // menu is toggled only after the permission is granted.
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // Granted after the tab was made: its albums are read now.
                                    if (folderLists.size() == 0) {
                                        inAdapter();
                                    }
                                    // A press while the menu shows closes it together with any open
                                    // delete or move bar.
                                    if (llMenu.getVisibility() != View.VISIBLE) {
                                        llMenu.setVisibility(View.VISIBLE);
                                    } else {
                                        llMenu.setVisibility(View.GONE);
                                        llConfirm.setVisibility(View.GONE);
                                        llMove.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // After a denial this returns false when the system won't ask
                                    // again. In that case the dialog offers this app's details
                                    // page in system settings, opened with a package URI built
                                    // from the app's own package name.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                        new AlertDialog.Builder(getContext())
                                                .setTitle("权限设置")
                                                .setMessage("获取存储权限失败，将导致部分功能无法正常使用，需要到设置页面手动授权")
                                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
                }else{
                    // Below Android 6.0 the permission is granted at install, so the menu is
                    // toggled directly. Closing it here hides the delete bar but leaves the move
                    // bar as it is.
                    if (llMenu.getVisibility() != View.VISIBLE) {
                        llMenu.setVisibility(View.VISIBLE);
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
            case R.id.tv_delete://删除相册
                llMenu.setVisibility(View.GONE);
                // Exactly one album blocks deletion with a toast. Any other count switches the
                // grid to a select-mode adapter and shows the confirm bar that holds btn_delete
                // and btn_cancel.
                if (folderLists.size() == 1) {
                    Toast.makeText(getContext(), "只有一个相册，创建一个图片相册吧", Toast.LENGTH_SHORT).show();
                } else {
                    llConfirm.setVisibility(View.VISIBLE);
                    folderAdapter = new FolderAdapter(getContext(), folderLists, true);
                    rvFolder.setAdapter(folderAdapter);
                    folderAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    //接收从AlbumFileDetailsActivity返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means the detail screen returned pictures to move. The grid goes into
        // select mode, the move bar appears, and the paths wait until btn_confirm runs MoveFile.
        if (requestCode == 1 && resultCode == 1) {
            //构造文件夹适配器
            folderAdapter = new FolderAdapter(getContext(), folderLists, true);
            rvFolder.setAdapter(folderAdapter);
            folderAdapter.notifyDataSetChanged();
            llMove.setVisibility(View.VISIBLE);
            paths = data.getExtras().getStringArrayList("paths");//要移动的图片路径
            Logger.showLogcat("我是AlbumActivity返回的picture-path=" + paths);
        }
    }

    /**
     * 移动文件
     */
    private void MoveFile() {
        new GeneralDialog(getContext(), "确定要移动到此相册吗？", new GeneralDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Nothing happens until the dialog is confirmed. Zero chosen albums or more than
                // one each show a toast and move nothing. In both cases the method skips the
                // reload and leaves the move bar open.
                if (folderAdapter.chooseList().size() > 0) {
                    if (folderAdapter.chooseList().size() == 1) {
                        for (int i = 0; i < folderAdapter.chooseList().size(); i++) {
                            for (String path : paths) {
                                //1.根据path得到文件
                                File file = new File(path);
                                //2.获取文件名 名称是不变的
                                String name = file.getName();
                                // A picture already in the chosen album is skipped: moving
                                // /root/A/x.jpg into /root/A builds the target /root/A/x.jpg,
                                // which equals the source. One toast is shown for each picture.
                                if (path.equals(folderAdapter.chooseList().get(i).getFolderPath() + "/" + name)) {
                                    ToastUtils.show(getContext(), "不能移动到原目录！");
                                } else {
                                    //调用移动的方法，移动到选中的相册
                                    FileUtils.moveFile(path, folderAdapter.chooseList().get(i).getFolderPath() + "/" + name);
                                    ToastUtils.show(getContext(), "移动成功");
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "只能选择一个相册哦！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // initData only appends, so the list is cleared first. The reload picks up the
                    // new file counts on disk, and inAdapter returns the grid to normal mode.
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
     * 删除相册
     */
    private void deleteAlbumFile() {
        new GeneralDialog(getContext(), "确定要删除相册及内部图片吗？", new GeneralDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Each chosen folder is deleted on disk and its Folder is removed from
                // folderLists. inAdapter then rebuilds the normal grid; if no album is left, it
                // passes the default album name to SDCardUtils and reloads.
                if (folderAdapter.chooseList().size() > 0) {
                    for (int i = 0; i < folderAdapter.chooseList().size(); i++) {
                        FileUtils.deleteDir(folderAdapter.chooseList().get(i).getFolderPath());
                        folderLists.remove(folderAdapter.chooseList().get(i));
                    }
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    inAdapter();
                    llConfirm.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getContext(), "请先选择要删除的图片相册", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    //创建相册
    private void createAlbum() {
        new InputDialog(getContext(), "创建图片相册", new InputDialog.OnClickListener() {
            @Override
            public void onClick(String s) {
                // The typed name is appended to parentPath as it stands. The duplicate test is an
                // exact string match against the existing folder paths.
                String path = parentPath + s;
                for (int i = 0; i < folderLists.size(); i++) {
                    folder = folderLists.get(i);
                    if (path.equals(folder.getFolderPath())) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    Toast.makeText(getContext(), "相册名已存在", Toast.LENGTH_SHORT).show();
                    exist = false;
                } else {
                    // The new entry gets no file count or cover. Those come from the next initData
                    // or from the count and cover events.
                    folder = new Folder();
                    folder.setName(s);
                    folder.setFolderPath(path);
                    folderLists.add(folder);
                    folderAdapter.notifyDataSetChanged();
                    SDCardUtils.getAlbumRootDirectoryPath(s);
                }
            }
        }).show();
    }

    //接收相册重命名事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetReNameInfo(PictureReNameEvent event) {
        // pos is the index startIntent sent to the detail screen, so it refers to folderLists as
        // it was then. Renaming also replaces the stored folder path.
        Logger.showLogcat("event.getPos()>>>>>=" + event.getPos());
        folderLists.get(event.getPos()).setName(event.getName());
        folderLists.get(event.getPos()).setFolderPath(event.getPath());
        folderAdapter.notifyItemChanged(event.getPos());
    }

    //接收相册图片数量变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCountInfo(PictureCountEvent event) {
        Logger.showLogcat("PictureFragment-GetCountInfo" + event.getCount());
        // Only the count field changes, but the whole grid is redrawn rather than one position.
        folderLists.get(event.getPos()).setFileCounts(event.getCount());
        folderAdapter.notifyDataSetChanged();
    }

    //接收相册封面变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCoverPathInfo(PictureCoverPathEvent event) {
        Logger.showLogcat("PictureFragment-GetCoverPathInfo" + event.getPath());
        // Replaces the cover path in memory only; the SharedPreUtils entry that initData reads
        // isn't touched here.
        folderLists.get(event.getPos()).setCoverPicturePath(event.getPath());
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData(Bundle), so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
