// Part of the server replacement (see StubServer): the phone and mailbox stand-in. SMS and e-mail the
// server sends land here (and on stdout), where a run reads the code that was sent.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Outbox {

    public static class Message {
        public final String to, text;

        Message(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    private final List<Message> sent = new ArrayList<Message>();

    synchronized void send(String to, String text) {
        sent.add(new Message(to, text));
        System.out.println("[outbox] to " + to + ": " + text);
    }

    public synchronized List<Message> messages() {
        return new ArrayList<Message>(sent);
    }

    /** The code (6 digits, or the reset token of a mail) of the last message sent to a number or address, or null. */
    public synchronized String lastCode(String to) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).to.equals(to)) {
                Matcher m = Pattern.compile("(?:验证码|code)[^0-9A-Za-z]*([0-9A-Za-z]+)").matcher(sent.get(i).text);
                return m.find() ? m.group(1) : null;
            }
        }
        return null;
    }
}
