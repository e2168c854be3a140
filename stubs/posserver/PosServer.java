// Stand-in for the restaurant's POS server (the "servidor" program the waiter's handheld talks to),
// which can't be had here. It speaks the app's protocol (STX/ETX frames on the main port, files
// pushed to the device on port 21341 or sent inline in "garcom eletronico" mode) and keeps the
// accounts in memory only.
//
// Usage: java -cp target/classes posserver.PosServer <port> [--garcom] [dataDir]
package posserver;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PosServer {
    public static final int PUSH_PORT = 21341;
    private static final char STX = 2, ETX = 3;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    /** One ordered item, as received in a 050 order. */
    public static class Item {
        public int codigo;
        public double qte;
        public String qteTexto;              // quantity exactly as the app sent it
        public double unitario;
        public List<Integer> preparos = new ArrayList<>();
        public int[] partesPizza = new int[4]; // flavour product codes, 0 = unused
        public String obs = "";

        /** qty * unit price, rounded to cents. */
        public BigDecimal valor() {
            return BigDecimal.valueOf(qte).multiply(BigDecimal.valueOf(unitario)).setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** One account (table or bar tab), keyed by number and sub-account. */
    public static class Conta {
        public int codigo, sub;
        public boolean emitida;             // false = open ("ABERTA"), true = issued ("EMITIDA")
        public int atendente, pessoas;
        public String nome = "", local = "";
        public List<Item> itens = new ArrayList<>();

        public BigDecimal total() {
            BigDecimal t = BigDecimal.ZERO.setScale(2);
            for (Item i : itens) t = t.add(i.valor());
            return t;
        }

        String rotulo() { return sub == 0 ? String.valueOf(codigo) : codigo + "." + sub; }
    }

    private final int port;
    private final File dataDir;
    private volatile boolean garcom;
    private ServerSocket server;
    private ExecutorService pushQueue;
    private final TreeMap<Long, Conta> contas = new TreeMap<>();
    private String ultimaImpressao;

    // catalogue and settings, loaded by start()
    private final Map<Integer, String> produtos = new HashMap<>(), preparos = new HashMap<>(), atendentes = new HashMap<>();
    private final Map<String, String[]> senhas = new HashMap<>();
    private int[] faixaMesas, faixaBar;
    private int taxa;
    private LocalDateTime catalogoAlterado;

    public PosServer(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    public void setGarcom(boolean garcom) { this.garcom = garcom; }

    /** The bound port (useful when constructed with port 0). */
    public int port() { return server == null ? port : server.getLocalPort(); }

    public synchronized Conta conta(int codigo, int sub) { return contas.get(chave(codigo, sub)); }

    public synchronized String ultimaImpressao() { return ultimaImpressao; }

    /** Loads the data files, binds 127.0.0.1:port and accepts connections on a daemon thread. */
    public synchronized void start() throws IOException {
        loadData();
        contas.clear();
        ultimaImpressao = null;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        pushQueue = Executors.newSingleThreadExecutor(r -> daemon(r, "posserver-push"));
        ServerSocket ss = server;
        daemon(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    daemon(() -> handle(s), "posserver-conn").start();
                } catch (IOException e) {
                    if (!ss.isClosed()) System.out.println("accept failed: " + e);
                }
            }
        }, "posserver-accept").start();
    }

    public synchronized void stop() {
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        if (pushQueue != null) pushQueue.shutdownNow();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ---------------------------------------------------------------- data files

    private void loadData() throws IOException {
        produtos.clear(); preparos.clear(); atendentes.clear(); senhas.clear();
        for (String[] r : csv("produtos.csv")) produtos.put(Integer.parseInt(r[1].trim()), r[2]);
        for (String[] r : csv("preparos.csv")) preparos.put(Integer.parseInt(r[0].trim()), r[1]);
        for (String[] r : csv("atendentes.csv")) {
            senhas.put(r[0].trim(), new String[] {r[1].trim(), r[2].trim()});
            atendentes.put(Integer.parseInt(r[1].trim()), r[2].trim());
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(dataDir, "servidor.properties"))) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        faixaMesas = faixa(p.getProperty("faixa_mesas", "1-500"));
        faixaBar = faixa(p.getProperty("faixa_bar", "80001-80999"));
        taxa = Integer.parseInt(p.getProperty("taxa_servico", "10").trim());
        catalogoAlterado = LocalDateTime.parse(p.getProperty("catalogo_alterado", "01/01/2026 00:00:00").trim(), STAMP);
    }

    private static int[] faixa(String s) {
        String[] a = s.trim().split("-");
        return new int[] {Integer.parseInt(a[0].trim()), Integer.parseInt(a[1].trim())};
    }

    /** Lines of a data file, blank lines dropped (header included). */
    private List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8))
            if (!l.isBlank()) out.add(l.strip());
        return out;
    }

    /** Rows of a data file split on ',', header skipped. */
    private List<String[]> csv(String name) throws IOException {
        List<String[]> out = new ArrayList<>();
        List<String> l = lines(name);
        for (int i = 1; i < l.size(); i++) out.add(l.get(i).split(",", -1));
        return out;
    }

    // ---------------------------------------------------------------- connections

    private void handle(Socket s) {
        String log;
        try (s) {
            s.setTcpNoDelay(true);
            s.setSoTimeout(10_000);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String frame = readFrame(in);
            if (frame == null) {
                System.out.println(s.getInetAddress().getHostAddress() + " incomplete request, closed");
                return;
            }
            int a = frame.indexOf(STX), b = frame.lastIndexOf(ETX);
            String cmd = a >= 0 && b >= a + 4 ? frame.substring(a + 1, a + 4) : "";
            String body = a >= 0 && b > a + 5 ? frame.substring(a + 5, b) : "";
            try {
                log = process(cmd, body, s, out);
            } catch (RuntimeException e) {       // bad numbers and the like
                // the bill screen needs a ':' after the status word
                reply(out, cmd.equals("050") ? "PEDIDO INVALIDO" : cmd.matches("05[137]|06[012]") ? "ERRO:" : "ERRO");
                log = "ERRO (" + e + ")";
            }
            System.out.println(LocalDateTime.now().format(STAMP) + " " + s.getInetAddress().getHostAddress()
                    + " " + cmd + ":" + body.replaceAll("\\p{Cntrl}", "") + " -> " + log);
            waitForClose(in, s, 10_000);
        } catch (IOException e) {
            System.out.println("connection error: " + e);
        }
    }

    /** Reads until ETX (the frame may come in several segments); null if the peer stops first. */
    private static String readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        try {
            while (true) {
                int n = in.read(b);
                if (n < 0) return null;
                for (int i = 0; i < n; i++) {
                    buf.write(b[i]);
                    if (b[i] == ETX) return buf.toString(StandardCharsets.UTF_8);
                }
            }
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    /** Lets the peer close first: reads until end of stream or timeout. */
    private static void waitForClose(InputStream in, Socket s, int timeout) {
        try {
            s.setSoTimeout(timeout);
            byte[] b = new byte[256];
            while (in.read(b) >= 0) { }
        } catch (IOException ignored) { }
    }

    /** Writes STX + text + ETX in one write. */
    private static void reply(OutputStream out, String text) throws IOException {
        out.write((STX + text + ETX).getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Inline transfer (garcom mode): "<N>:" alone, then one write per '|'-separated line. */
    private static void inline(OutputStream out, List<String> csvLines) throws IOException {
        List<String> send = new ArrayList<>();
        int n = 0;
        for (String l : csvLines) {
            String x = l.replace(',', '|') + "\n";
            send.add(x);
            n += x.length();
        }
        out.write((n + ":").getBytes(StandardCharsets.UTF_8));
        out.flush();
        pause(300);
        for (int i = 0; i < send.size(); i++) {
            if (i > 0) pause(60);
            out.write(send.get(i).getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    /** Queues a push of one file to <requester>:21341, ~200 ms from now, after earlier pushes. */
    private void push(Socket request, String name, byte[] data) {
        InetAddress host = request.getInetAddress();
        long due = System.currentTimeMillis() + 200;
        if (pushQueue.isShutdown()) return;
        pushQueue.submit(() -> {
            pause(due - System.currentTimeMillis());
            Socket s = null;
            for (int tries = 0; s == null && tries < 10; tries++) {
                try {
                    s = new Socket(host, PUSH_PORT);
                } catch (ConnectException e) {
                    pause(200);
                } catch (IOException e) {
                    break;
                }
            }
            if (s == null) {
                System.out.println("push " + name + ": nobody listening on " + host.getHostAddress() + ":" + PUSH_PORT);
                return;
            }
            try (Socket c = s) {
                c.setTcpNoDelay(true);
                byte[] fn = name.getBytes(StandardCharsets.UTF_8);
                ByteBuffer bb = ByteBuffer.allocate(4 + fn.length + 4 + 8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
                bb.putInt(fn.length).put(fn);                  // prefix message: the bare file name
                bb.putInt(-1).putLong(data.length).put(data);  // stream: marker, total length, bytes
                OutputStream out = c.getOutputStream();
                out.write(bb.array());
                out.flush();
                System.out.println("push " + name + " (" + data.length + " bytes) -> " + host.getHostAddress() + ":" + PUSH_PORT);
                waitForClose(c.getInputStream(), c, 15_000);
            } catch (IOException e) {
                System.out.println("push " + name + " failed: " + e);
            }
        });
    }

    private static void pause(long ms) {
        if (ms <= 0) return;
        try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    // ---------------------------------------------------------------- commands

    /** Handles one request; returns a short text for the log. */
    private String process(String cmd, String body, Socket s, OutputStream out) throws IOException {
        String first = body.contains(":") ? body.substring(0, body.indexOf(':')) : body;
        String r;
        switch (cmd) {
            case "003": {
                String[] at = senhas.get(first.trim());
                r = at == null ? "M" : "OK:" + at[0] + ":" + at[1] + ":";
                break;
            }
            case "045": case "047": case "048": {
                String name = cmd.equals("045") ? "produtos.csv" : cmd.equals("047") ? "setores.csv" : "preparos.csv";
                if (garcom) {
                    inline(out, lines(name));
                    return "inline " + name;
                }
                reply(out, "OK");
                push(s, name, Files.readAllBytes(new File(dataDir, name).toPath()));
                return "OK + push " + name;
            }
            case "050": r = pedido(body); break;
            case "051": {
                Conta c = conta(first);
                if (c == null || c.emitida) { r = c == null ? "NAO:" : "EMITIDA:"; break; }
                String ok;
                synchronized (this) {
                    ok = "OK:" + first + ":" + br(c.total()) + ":" + br(servico(c.total())) + ":" + limpa(c.nome, ":")
                            + ":" + limpa(atendentes.getOrDefault(c.atendente, ""), ":") + ":";
                }
                reply(out, ok);
                if (garcom) return ok;
                push(s, "conta.csv", (String.join("\n", contaCsv(List.of(c))) + "\n").getBytes(StandardCharsets.UTF_8));
                return ok + " + push conta.csv";
            }
            case "052": r = contaAberta(first, body); break;
            case "053": {
                List<Conta> l = contasDe(first);
                if (l.isEmpty()) { r = "NAO:"; break; }
                String txt = textoConta(l, 42);
                synchronized (this) { ultimaImpressao = txt; }
                System.out.print(txt);
                r = "OKKK:";
                break;
            }
            case "054": {
                reply(out, "OK");
                push(s, "mapa.csv", mapa().getBytes(StandardCharsets.UTF_8));
                return "OK + push mapa.csv";
            }
            case "055": {
                inline(out, contaCsv(contasDe(first)));
                return "inline conta.csv";
            }
            case "057": {
                Conta c = conta(first);
                if (c != null) synchronized (this) { c.emitida = true; }
                r = "MARCADO:";
                break;
            }
            case "060": case "061": case "062": {
                List<Conta> l = contasDe(first);
                if (l.isEmpty()) { r = "NAO:"; break; }
                int w = cmd.equals("060") ? 32 : cmd.equals("061") ? 42 : 56;
                reply(out, "OK_FILE:");
                push(s, "conta.txt", textoConta(l, w).getBytes(StandardCharsets.UTF_8));
                return "OK_FILE: + push conta.txt (" + w + " columns)";
            }
            default: r = "ERRO";
        }
        reply(out, r);
        return r;
    }

    /** 052: NUMERO_INVALIDO / TEM_PRECO_ALTERADO / EMITIDA / OK / NAO. */
    private String contaAberta(String first, String body) {
        int[] cs = parseConta(first);
        int n = cs[0];
        if ((n < faixaMesas[0] || n > faixaMesas[1]) && (n < faixaBar[0] || n > faixaBar[1])) return "NUMERO_INVALIDO";
        String ts = body.substring(Math.min(body.length(), first.length() + 1));
        if (ts.indexOf('|') >= 0) ts = ts.substring(0, ts.indexOf('|'));
        try {
            if (LocalDateTime.parse(ts.trim(), STAMP).isBefore(catalogoAlterado)) return "TEM_PRECO_ALTERADO";
        } catch (RuntimeException ignored) { }  // unreadable timestamp: don't complain about prices
        Conta c = conta(n, Math.max(cs[1], 0));
        return c == null ? "NAO" : c.emitida ? "EMITIDA" : "OK";
    }

    /** 050: header (conta.sub, attendant, people, name[|local]) + 9 fields per item + trailing empty field. */
    private String pedido(String body) {
        String[] f = ("050:" + body).split(":", -1);
        if (f.length < 6 || (f.length - 6) % 9 != 0 || !f[f.length - 1].isEmpty()) return "PEDIDO INVALIDO";
        int[] cs;
        Conta novo = new Conta();
        try {
            cs = parseConta(f[1]);
            novo.codigo = cs[0];
            novo.sub = Math.max(cs[1], 0);
            novo.atendente = Integer.parseInt(f[2].trim());
            novo.pessoas = Integer.parseInt(f[3].trim());
            int bar = f[4].indexOf('|');
            novo.nome = bar < 0 ? f[4] : f[4].substring(0, bar);
            novo.local = bar < 0 ? "" : f[4].substring(bar + 1);
            for (int i = 5; i + 9 < f.length; i += 9) {
                Item it = new Item();
                it.codigo = Integer.parseInt(f[i].trim());
                it.qteTexto = f[i + 1].trim();
                it.qte = Double.parseDouble(it.qteTexto);
                it.unitario = Double.parseDouble(f[i + 2].trim());
                for (String p : f[i + 3].split("\\|")) if (!p.isBlank()) it.preparos.add(Integer.parseInt(p.trim()));
                for (int k = 0; k < 4; k++) it.partesPizza[k] = Integer.parseInt(f[i + 4 + k].trim());
                it.obs = f[i + 8];
                novo.itens.add(it);
            }
        } catch (RuntimeException e) {
            return "PEDIDO INVALIDO";
        }
        synchronized (this) {
            Conta c = contas.get(chave(novo.codigo, novo.sub));
            if (c != null && c.emitida) return "CONTA EMITIDA";
            if (c == null) contas.put(chave(novo.codigo, novo.sub), novo);
            else c.itens.addAll(novo.itens);
        }
        return "OK";
    }

    // ---------------------------------------------------------------- accounts

    private static long chave(int codigo, int sub) { return ((long) codigo << 32) | (sub & 0xffffffffL); }

    /** "12.0" -> {12, 0}; "12" -> {12, -1} (no sub-account given). */
    private static int[] parseConta(String s) {
        s = s.trim();
        int dot = s.indexOf('.');
        if (dot < 0) return new int[] {Integer.parseInt(s), -1};
        return new int[] {Integer.parseInt(s.substring(0, dot)), Integer.parseInt(s.substring(dot + 1))};
    }

    private Conta conta(String s) {
        int[] cs = parseConta(s);
        return conta(cs[0], Math.max(cs[1], 0));
    }

    /** "conta.sub" -> that account; "conta" -> all its sub-accounts. */
    private synchronized List<Conta> contasDe(String s) {
        int[] cs = parseConta(s);
        List<Conta> l = new ArrayList<>();
        for (Conta c : contas.values())
            if (c.codigo == cs[0] && (cs[1] < 0 || c.sub == cs[1])) l.add(c);
        return l;
    }

    private BigDecimal servico(BigDecimal total) {
        return total.multiply(BigDecimal.valueOf(taxa)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** Extras of an item: flavour names, then preparation names. */
    private List<String> extras(Item it) {
        List<String> l = new ArrayList<>();
        for (int p : it.partesPizza) if (p != 0) l.add(produtos.getOrDefault(p, "SABOR " + p));
        for (int p : it.preparos) l.add(preparos.getOrDefault(p, "PREPARO " + p));
        return l;
    }

    private String descricao(int codigo) { return produtos.getOrDefault(codigo, "PRODUTO " + codigo); }

    /** conta.csv lines (comma separated, header first). */
    private synchronized List<String> contaCsv(List<Conta> l) {
        List<String> out = new ArrayList<>();
        out.add("CONTA,ITEM,DESCRICAO,CODIGO,QTE,VALOR,AD1,AD2,AD3,AD4");
        int n = 0;
        for (Conta c : l)
            for (Item it : c.itens) {
                List<String> ad = extras(it);
                StringBuilder sb = new StringBuilder();
                sb.append(c.rotulo()).append(',').append(++n).append(',').append(limpa(descricao(it.codigo), ",|"))
                  .append(',').append(it.codigo).append(',').append(it.qteTexto).append(',').append(it.valor().toPlainString());
                for (int k = 0; k < 4; k++) sb.append(',').append(k < ad.size() ? limpa(ad.get(k), ",|") : "");
                out.add(sb.toString());
            }
        return out;
    }

    /** mapa.csv: every account held, sorted. */
    private synchronized String mapa() {
        StringBuilder sb = new StringBuilder("CONTA,SITUACAO,TOTAL\n");
        for (Conta c : contas.values())
            sb.append(c.rotulo()).append(',').append(c.emitida ? "EMITIDA" : "ABERTA").append(',')
              .append(c.total().toPlainString()).append('\n');
        return sb.toString();
    }

    /** The bill laid out as plain ASCII text, no line longer than w. */
    private synchronized String textoConta(List<Conta> l, int w) {
        Conta c0 = l.get(0);
        List<String> t = new ArrayList<>();
        t.add("=".repeat(w));
        t.add(centro("CONFERENCIA DE CONTA", w));
        t.add(centro("CONTA " + (l.size() == 1 ? c0.rotulo() : String.valueOf(c0.codigo)), w));
        t.add("Data: " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")));
        if (!c0.nome.isBlank()) t.add("Cliente: " + c0.nome.trim());
        if (!c0.local.isBlank()) t.add("Local: " + c0.local.trim());
        if (atendentes.containsKey(c0.atendente)) t.add("Atendente: " + atendentes.get(c0.atendente));
        if (c0.pessoas > 0) t.add("Pessoas: " + c0.pessoas);
        t.add("-".repeat(w));
        t.add(linha("QTD DESCRICAO", "VALOR", w));
        BigDecimal tot = BigDecimal.ZERO.setScale(2);
        for (Conta c : l)
            for (Item it : c.itens) {
                t.add(linha(it.qteTexto + " " + descricao(it.codigo), br(it.valor()), w));
                if (it.qte != 1) t.add("   " + it.qteTexto + " x " + br(BigDecimal.valueOf(it.unitario).setScale(2, RoundingMode.HALF_UP)));
                if (!extras(it).isEmpty()) t.addAll(quebra(String.join("/", extras(it)), w));
                if (!it.obs.isBlank()) t.addAll(quebra("OBS: " + it.obs.trim(), w));
                tot = tot.add(it.valor());
            }
        BigDecimal serv = servico(tot);
        t.add("-".repeat(w));
        t.add(linha("SUBTOTAL", br(tot), w));
        if (taxa > 0) t.add(linha("SERVICO " + taxa + "%", br(serv), w));
        t.add(linha("TOTAL", br(tot.add(serv)), w));
        if (c0.pessoas > 1)
            t.add(linha("POR PESSOA (" + c0.pessoas + ")", br(tot.add(serv).divide(BigDecimal.valueOf(c0.pessoas), 2, RoundingMode.HALF_UP)), w));
        t.add("=".repeat(w));
        t.add(centro("NAO E DOCUMENTO FISCAL", w));
        StringBuilder sb = new StringBuilder();
        for (String s : t) {
            s = ascii(s);
            sb.append(s.length() > w ? s.substring(0, w) : s).append('\n');
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- formatting

    /** Brazilian money format: decimal comma, two decimals ("150,00"). */
    private static String br(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ','); }

    /** left text and right-aligned value on one line of width w (left is cut to fit). */
    private static String linha(String left, String right, int w) {
        left = ascii(left);
        int room = w - right.length() - 1;
        if (left.length() > room) left = left.substring(0, Math.max(0, room));
        return left + " ".repeat(w - left.length() - right.length()) + right;
    }

    /** Text broken into lines of width w, indented by 3 (words longer than a line are cut later). */
    private static List<String> quebra(String s, int w) {
        List<String> out = new ArrayList<>();
        String cur = "  ";
        for (String word : ascii(s).split(" +")) {
            if (cur.length() + 1 + word.length() > w && cur.length() > 2) { out.add(cur); cur = "  "; }
            cur += " " + word;
        }
        out.add(cur);
        return out;
    }

    private static String centro(String s, int w) {
        s = ascii(s);
        return s.length() >= w ? s.substring(0, w) : " ".repeat((w - s.length()) / 2) + s;
    }

    /** Accents removed, anything else outside printable ASCII replaced. */
    private static String ascii(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replaceAll("[^\\x20-\\x7E]", "?");
    }

    /** Removes characters that would break a field (separators). */
    private static String limpa(String s, String chars) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) sb.append(chars.indexOf(ch) >= 0 || ch < ' ' ? ' ' : ch);
        return sb.toString().trim();
    }

    // ---------------------------------------------------------------- command line

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java -cp target/classes posserver.PosServer <port> [--garcom] [dataDir]");
            System.exit(2);
        }
        boolean garcom = false;
        File dir = new File("stubs/posserver/data");
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--garcom")) garcom = true;
            else dir = new File(args[i]);
        }
        PosServer s = new PosServer(Integer.parseInt(args[0]), dir);
        s.setGarcom(garcom);
        s.start();
        System.out.println("POS server stand-in on 127.0.0.1:" + s.port() + (garcom ? " (garcom eletronico)" : "")
                + ", data " + dir.getAbsolutePath());
        Thread.currentThread().join();
    }
}
