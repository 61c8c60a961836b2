/*
 * Lets a local folder act as a disk that is reached through router paths under PATH, and plugging
 * it in or out is just setting the volatile folder through attach. resolve turns each router path
 * into a canonical file inside that folder, and gives null for anything outside it. answer handles
 * the storage command by its type field. info sums file counts and bytes per extension category.
 * dir lists a folder with its subfolders first. file lists the files of one category. size adds up
 * file lengths. act with touch creates a folder. Lists are paged by a 1-based start and a count
 * num. upload writes the first multipart part that has a filename into the target folder, and
 * serve returns a file's bytes. With no folder attached, answer reports NO_DISK, upload reports
 * BAD_PATH and serve replies 404.
 */
package com.belralio.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The USB disk of the RouterServer stand-in: a folder on this machine stands for the disk the
 * router mounts at PATH. It answers the storage command (sys/storage, form field "type": info,
 * dir, file, size, act), stores what upload.csp is sent, and hands out its files by their router
 * path. Without a folder attached no disk is plugged in.
 */
public class UsbDisk {
    public static final String PATH = "/mnt/usb1";
    /** The router's error for "no disk". */
    static final int NO_DISK = 10008;
    static final int BAD_PATH = 1;

    private static final String[][] TYPES = {
        {"music", "mp3", "wav", "wma", "aac", "flac", "ape", "ogg", "m4a"},
        {"video", "mp4", "mkv", "avi", "rmvb", "rm", "mov", "wmv", "flv", "3gp", "ts", "mpg", "mpeg"},
        {"pic", "jpg", "jpeg", "png", "gif", "bmp"},
        {"txt", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "epub"},
        {"pack", "apk", "zip", "rar", "7z"},
    };

    private volatile File folder;

    /** Plugs in the disk whose files are those of folder (null unplugs it). */
    public void attach(File folder) {
        this.folder = folder;
    }

    /** The storage command's answer, without the echoed fname/opt/function. */
    synchronized JSONObject answer(Map<String, String> params) {
        JSONObject reply = new JSONObject(true);
        if (folder == null) {
            reply.put("error", NO_DISK);
            return reply;
        }
        String type = params.getOrDefault("type", "");
        File at = resolve(params.get("path"));
        int start = Math.max(1, intOf(params.get("start"), 1));
        int num = intOf(params.get("num"), Integer.MAX_VALUE);
        reply.put("error", 0);
        switch (type) {
            case "info":
                reply.put("info", new JSONArray(List.of(info())));
                break;
            case "dir": {
                if (at == null || !at.isDirectory()) {
                    reply.put("error", BAD_PATH);
                    break;
                }
                File[] children = at.listFiles();
                Arrays.sort(children, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
                JSONArray dir = new JSONArray();
                for (File child : page(Arrays.asList(children), start, num)) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("name", child.getName());
                    entry.put("type", child.isDirectory() ? "D" : "F");
                    entry.put("size", child.isDirectory() ? 0 : child.length());
                    entry.put("time", child.lastModified() / 1000);
                    dir.add(entry);
                }
                reply.put("dir", dir);
                break;
            }
            case "file": {
                String category = params.getOrDefault("if", "");
                if (at == null || !at.isDirectory()) {
                    reply.put("error", BAD_PATH);
                    break;
                }
                if (category.isEmpty()) { // a category the app leaves blank
                    break;
                }
                List<File> found = new ArrayList<>();
                for (File f : files(at)) {
                    if (category.equals(typeOf(f.getName()))) {
                        found.add(f);
                    }
                }
                found.sort(Comparator.comparing(File::getPath));
                JSONArray list = new JSONArray();
                for (File f : page(found, start, num)) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("path", routerPath(f).substring(PATH.length()));
                    entry.put("size", f.length());
                    list.add(entry);
                }
                reply.put("file", list);
                break;
            }
            case "size": {
                if (at == null || !at.exists()) {
                    reply.put("error", BAD_PATH);
                    break;
                }
                long size = 0;
                for (File f : at.isDirectory() ? files(at) : List.of(at)) {
                    size += f.length();
                }
                reply.put("size", size);
                break;
            }
            case "act":
                if ("touch".equals(params.get("act"))) { // a new folder
                    if (at == null || (!at.isDirectory() && !at.mkdirs())) {
                        reply.put("error", BAD_PATH);
                    }
                }
                // other actions the app leaves blank: nothing is done
                break;
            default:
                break;
        }
        return reply;
    }

    /** upload.csp?uploadpath=DIR: stores the multipart form's file in DIR. */
    void upload(HttpExchange exchange) throws IOException {
        String dir = RouterServer.parse(exchange.getRequestURI().getRawQuery()).get("uploadpath");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        File at = folder == null ? null : resolve(dir);
        int error = at == null || !at.isDirectory() || contentType == null ? BAD_PATH : 0;
        if (error == 0) {
            byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
            int partStart = indexOf(body, boundary, 0);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int partEnd = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            String head = partStart < 0 || headEnd < 0 ? "" : new String(body, partStart, headEnd - partStart, StandardCharsets.UTF_8);
            int name = head.indexOf("filename=\"");
            if (partEnd < 0 || name < 0) {
                error = BAD_PATH;
            } else {
                String fileName = new File(head.substring(name + 10, head.indexOf('"', name + 10))).getName();
                Files.write(new File(at, fileName).toPath(), Arrays.copyOfRange(body, headEnd + 4, partEnd));
            }
        }
        HttpServices.reply(exchange, "{\"error\":" + error + "}");
    }

    /** GET of a router path under PATH: the file's bytes. */
    void serve(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        File file = folder == null ? null
                : resolve(URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8));
        if (file == null || !file.isFile()) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
    }

    private JSONObject info() {
        JSONObject info = new JSONObject(true);
        info.put("name", folder.getName());
        info.put("path", PATH);
        long[][] sums = new long[TYPES.length + 2][2]; // each type, then other, then file (all)
        for (File f : files(folder)) {
            String type = typeOf(f.getName());
            int i = 0;
            while (i < TYPES.length && !TYPES[i][0].equals(type)) {
                i++;
            }
            for (int k : new int[] {i, TYPES.length + 1}) {
                sums[k][0]++;
                sums[k][1] += f.length();
            }
        }
        long used = sums[TYPES.length + 1][1];
        info.put("total", used + folder.getUsableSpace());
        info.put("used", used);
        for (int i = 0; i < TYPES.length; i++) {
            info.put(TYPES[i][0], sums[i]);
        }
        info.put("other", sums[TYPES.length]);
        info.put("file", sums[TYPES.length + 1]);
        return info;
    }

    static String typeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String[] type : TYPES) {
            if (name.contains(".") && Arrays.asList(type).subList(1, type.length).contains(ext)) {
                return type[0];
            }
        }
        return "other";
    }

    /** The folder's file for a router path under PATH; null for any other path. */
    File resolve(String routerPath) {
        if (routerPath == null || !(routerPath.equals(PATH) || routerPath.startsWith(PATH + "/"))) {
            return null;
        }
        try {
            File file = new File(folder, routerPath.substring(PATH.length())).getCanonicalFile();
            File root = folder.getCanonicalFile();
            return file.equals(root) || file.getPath().startsWith(root.getPath() + File.separator) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    private String routerPath(File file) {
        String relative = folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        return PATH + "/" + relative;
    }

    private static List<File> files(File dir) {
        List<File> all = new ArrayList<>();
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                all.addAll(files(child));
            } else {
                all.add(child);
            }
        }
        return all;
    }

    /** The entries from the 1-based start, at most num of them. */
    private static <T> List<T> page(List<T> all, int start, int num) {
        int from = Math.min(all.size(), start - 1);
        return all.subList(from, (int) Math.min(all.size(), (long) from + num));
    }

    private static int intOf(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int code, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        HttpServices.send(exchange, code, data);
    }
}
