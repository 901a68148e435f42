// Stand-in for the app's own server: the start path (splash picture, adverts, version check, the home tab's
// menus and activity alert, the pay configuration), the update's package, the push alias of a signed-in device,
// the pictures that web pages upload, every uploaded file at the address that it was given, and a plain picture for
// the picture addresses that the data names.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONObject;

public class CorePart extends Part {

    public CorePart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        if (call.path.startsWith("/img/")) {
            // 数据里的图片地址（头像、诊所图片……）：没有图片文件，给一张纯色的小图
            return picture();
        }
        if (call.path.startsWith("/upload/")) {
            // 上传过的文件（见 Part.upload）：地址的最后一段是它的编号
            JSONObject file = store.find("uploads", "id", call.name.replaceFirst("\\..*$", ""));
            return file == null ? fail("1", "文件不存在") : java.util.Base64.getDecoder().decode(file.getString("content"));
        }
        switch (call.name) {
            case "getGuide":
                return ok("datalist", store.list("splashPics"));
            case "getAdvertisingInfo":
            case "getAppAdvertisingInfo": {
                JSONObject ad = store.find("adverts", "clienttype", call.get("clienttype"));
                return ad == null ? fail("1", "暂无广告") : ok("advertising", ad);
            }
            case "getVersionCode":
                return ok("data", store.object("version"));
            case "getMenuListForClient":
                return ok("dataList", store.list("menus"));
            case "getAlertActiveStatus":
                return ok("data", store.object("alertActive"));
            case "getWxPayConfig": {
                JSONObject o = new JSONObject(true);
                o.put("code", 0);
                o.put("msg", "成功");
                o.put("data", store.object("wxPayConfig"));
                return o;
            }
            case "app.apk":
                return apk();
            case "upload": {
                // 网页选图上传（ImagePickHelper）：文件存下，按模块给出存储路径
                byte[] file = call.file("file");
                if (file == null || file.length == 0) {
                    return fail("1", "文件为空");
                }
                JSONObject record = new JSONObject(true);
                record.put("moduleName", call.get("moduleName"));
                record.put("size", file.length);
                record.put("content", java.util.Base64.getEncoder().encodeToString(file));
                store.add("uploads", record);
                record.put("path", "upload/" + call.get("moduleName") + "/" + record.getString("id") + ".png");
                JSONObject data = new JSONObject(true);
                data.put("path", record.getString("path"));
                return ok("data", data);
            }
            case "deviceAlias": {
                // 登录后上报的极光别名：每个手机号一条，后报的替换先报的
                JSONObject alias = store.find("coreDeviceAliases", "mobile", call.get("mobile"));
                if (alias == null) {
                    alias = store.add("coreDeviceAliases", new JSONObject(true));
                    alias.put("mobile", call.get("mobile"));
                }
                alias.put("alias", call.get("alias"));
                alias.put("appSign", call.get("appSign"));
                return ok();
            }
            default:
                return null;
        }
    }

    /** 一张 48×48 的纯色 PNG 图片 */
    private static byte[] picture() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x4a, 0x90, 0xd9));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 新版本的安装包：版本号写在包里，大小够显示下载进度 */
    private byte[] apk() {
        // The package is UTF-8 text, one line naming the version repeated until it passes 200 ×
        // 1024 characters. It is not a zip archive, so Android's package installer cannot install
        // it.
        StringBuilder apk = new StringBuilder();
        while (apk.length() < 200 * 1024) {
            apk.append("oasismedical ").append(store.object("version").getString("version")).append('\n');
        }
        return apk.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
