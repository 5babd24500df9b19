// Part of the server replacement (see StubServer): pictures and uploads. Every image URL of the seed
// (host img.stub.example) gets a small PNG of its own colour; the captcha is drawn as a PNG; the Aliyun OSS
// object upload (PUT/POST to *.aliyuncs.com with the STS key of /api/user/ossToken) is kept and served back
// at its public URLs (http://i1.dd-img.com/uimage/..., http://i1.images.example/uimage/...).
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Media {

    private final Store store;

    Media(StubServer server) {
        this.store = server.store;
        System.setProperty("java.awt.headless", "true");
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] captchaPng(String text) throws IOException {
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 100, 36);
        g.setColor(new Color(0x1F4E99));
        for (int i = 0; i < 6; i++) {
            g.drawLine(Store.RANDOM.nextInt(100), Store.RANDOM.nextInt(36), Store.RANDOM.nextInt(100), Store.RANDOM.nextInt(36));
        }
        try {
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
            g.drawString(text, 12, 27);
        } catch (Throwable noFonts) {
            // without fonts the image shows only the lines; the text stays in the session
        }
        g.dispose();
        return png(img);
    }

    /** A 160x100 PNG whose colour follows the path, with a lighter band, for any seed image URL. */
    Object image(String path) throws IOException {
        int h = path.hashCode();
        Color c = new Color(60 + (h & 0x7f), 60 + ((h >> 8) & 0x7f), 60 + ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 160, 100);
        g.setColor(c.brighter());
        g.fillRect(0, 70, 160, 30);
        g.dispose();
        return new StubServer.Raw(200, "image/png", png(img));
    }

    Object oss(StubServer.Req r) throws IOException {
        String key = r.path.substring(1);
        if (r.host.matches("oss-[^.]+\\.aliyuncs\\.com") && key.contains("/")) key = key.substring(key.indexOf('/') + 1);
        if (r.method.equals("PUT") || r.method.equals("POST")) {
            String auth = r.header("authorization");
            String id = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
            Rec sts = store.find("sts", "AccessKeyId", id);
            if (sts == null || !sts.s("SecurityToken").equals(r.header("x-oss-security-token"))) {
                return xmlError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist.");
            }
            store.objects.put(key, r.body);
            StubServer.Raw ok = new StubServer.Raw(200, "application/xml", new byte[0]);
            ok.headers.put("ETag", "\"" + Store.md5Bytes(r.body).toUpperCase() + "\"");
            ok.headers.put("x-oss-request-id", Store.hex(12));
            return ok;
        }
        byte[] body = store.objects.get(key);
        if (body == null) return xmlError(404, "NoSuchKey", "The specified key does not exist.");
        return new StubServer.Raw(200, key.endsWith(".png") ? "image/png" : "application/octet-stream", body);
    }

    private static Object xmlError(int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + Store.hex(12) + "</RequestId></Error>";
        StubServer.Raw raw = new StubServer.Raw(status, "application/xml", xml.getBytes("UTF-8"));
        raw.headers.put("x-oss-request-id", Store.hex(12));
        return raw;
    }
}
