/*
 * Persists publish drafts as JSON, one file per draft, in the app's files directory under
 * mia_publish/<user id>/<itemId>. Reads go through the logged-in user's directory, while saveTask
 * and deleteTaskFiles use the draft's channelId. getTaskDir creates the directory the first time
 * it is needed. I/O errors are printed and swallowed, so callers get null or a missing draft
 * rather than an exception.
 */
package com.mia.miababy.module.sns.publish.task;

import android.content.Context;
import android.text.TextUtils;

import com.mia.commons.App;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public final class PublishStorage {

    public static PublishDraft loadTask(String id) {
        if(!TextUtils.isEmpty(id)) {
            // Returns null when the id is empty or no matching file exists under the current
            // user's directory.
            File taskDir = getTaskDir(UserSessionApi.getCurrentUserId());

            File taskFile = new File(taskDir, id);
            if(taskFile.exists()) {
                return JsonUtils.fromJson(readFile(taskFile), PublishDraft.class);
            }
        }

        return null;
    }

    private static String readFile(File file) {
        if(file != null && file.exists() && file.isFile()) {
            StringBuilder content = new StringBuilder();
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String readLine;
                // Lines are joined with no separator between them.
                while ((readLine = br.readLine()) != null) {
                    content.append(readLine);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {}
                }
            }
            // After a read error, this returns whatever was read before the error.
            return content.toString();
        }
        return null;
    }

    public static ArrayList<PublishDraft> loadAllTasks() {
        File taskDir = getTaskDir(UserSessionApi.getCurrentUserId());
        // Returns null when no user is logged in or no context is available.
        if(taskDir == null) {
            return null;
        }
        File[] files = null;
        if(taskDir != null && taskDir.exists()) {
            files = taskDir.listFiles();
            // An empty directory is reported as null rather than as an empty list.
            if(files == null || files.length <= 0) {
                files = null;
            }
        }

        if(files == null) {
            return null;
        }

        ArrayList<PublishDraft> drafts = new ArrayList<PublishDraft>();
        for(File file: files) {
            PublishDraft draft = null;
            if(file != null && file.isFile() && file.exists()) {
                draft = JsonUtils.fromJson(readFile(file),PublishDraft.class);
            }

            // Files that fail to parse or lack an itemId are skipped, so every returned draft has
            // an itemId.
            if(draft != null && !TextUtils.isEmpty(draft.itemId)) {
                drafts.add(draft);
            }
        }

        return drafts;
    }

    public static void saveTask(PublishDraft task) {
        if(task == null) {
            return;
        }
        File taskFile = null;
        if(task != null && task.channelId != null) {
            File taskDir = getTaskDir(task.channelId);
            // The itemId names the file, so saving a draft again overwrites its earlier copy.
            taskFile = new File(taskDir, task.itemId);
        }
        BufferedWriter bw = null;

        try {
            String content = JsonUtils.toJson(task);

            bw = new BufferedWriter(new FileWriter(taskFile));
            bw.write(content);
            // Closing here flushes the write. The finally block closes the writer again, and a
            // BufferedWriter ignores a second close.
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }  finally {
            if(bw != null) {
                try {
                    bw.close();
                } catch (Exception e) {}
            }
        }
    }

    private static File getTaskDir(String userId) {
        // Returns null for a missing user id or context, and creates the directory if it does not
        // exist yet.
        if(userId == null) {
            return null;
        }

        Context context = App.getContext();
        if(context != null) {
            File filesPath = context.getFilesDir();

            File miaPublishPath = new File(filesPath, "mia_publish");

            File userIdPath = new File(miaPublishPath, userId);

            if(!userIdPath.exists()) {
                userIdPath.mkdirs();
            }

            return userIdPath;
        }

        return null;
    }

    public static void deleteTaskFiles(PublishDraft task) {
        if(task != null) {
            File taskDir = getTaskDir(task.channelId);
            File taskFile = new File(taskDir, task.itemId);
            if(taskFile  != null && taskFile.exists()) {
                taskFile.delete();
            }

            // Each referIds entry is treated as a file path and deleted along with the draft.
            if(task.referIds != null && !task.referIds.isEmpty()) {
                for(String path : task.referIds) {
                    if(!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }
}
