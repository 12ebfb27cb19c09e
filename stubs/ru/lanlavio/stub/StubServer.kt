/*
 * Stand-in for the app's own server, which cannot be had here. It answers the calls of LanlavioApi
 * and AuthApi and the pages the app builds itself (full report, sample report, report PDF, ads
 * monitoring) and those it hands out (short report, payment pages, invoice PDF), all from
 * StubState. It listens on 127.0.0.1 only, as the HTTP proxy that AppConfig's proxy settings point
 * the app at: it takes the CONNECT and serves the app's https addresses over TLS with a certificate
 * of its own (okhttp's MockWebServer). A second, plain listener serves the invoice links, which the
 * app fetches with a client of its own that uses no proxy.
 * Start: main(arrayOf(port)), or StubServer().start(port) in-process.
 */
package ru.lanlavio.stub

import com.google.gson.Gson
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import ru.lanlavio.AppConfig

class StubServer(val state: StubState = StubState()) {

    private val proxy = MockWebServer()
    private val direct = MockWebServer()
    private val gson = Gson()
    private val site = AppConfig.serverUrl()
    private val api = AppConfig.apiSuffix()

    /** The port of the proxy listener, the one AppConfig.setProxyAddress names. */
    val port get() = proxy.port

    fun start(port: Int = 0): StubServer {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(HttpUrl.get(site).host()).build()
        proxy.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true)
        val local = InetAddress.getByName("127.0.0.1")
        proxy.setDispatcher(dispatcher)
        direct.setDispatcher(dispatcher)
        proxy.start(local, port)
        direct.start(local, 0)
        return this
    }

    fun shutdown() {
        proxy.shutdown()
        direct.shutdown()
    }

    private val dispatcher = object : Dispatcher() {
        // Each connection through the proxy starts with a CONNECT, answered before TLS begins.
        override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

        override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) {
            try {
                if (request.method == "CONNECT") MockResponse() else route(Call(request))
            } catch (e: StubError) {
                json(e.body, e.code)
            }
        }
    }

    /** A request's method, path segments and values from its form, query or JSON body. */
    private class Call(r: RecordedRequest) {
        val method: String = r.method
        val url: HttpUrl = r.requestUrl
        val text = r.body.readUtf8()
        val form = if (r.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") != true) emptyMap()
        else text.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        var args = listOf<String>()
        operator fun get(key: String): String? = form[key] ?: url.queryParameter(key)
        val device get() = this["device_token"]

        /** Matches "METHOD path", where a segment written as a star takes any one segment into args. */
        fun at(route: String): Boolean {
            val segments = url.pathSegments()
            val pattern = route.substringAfter(' ').split('/')
            if (route.substringBefore(' ') != method || pattern.size != segments.size) return false
            if (pattern.indices.any { pattern[it] != "*" && pattern[it] != segments[it] }) return false
            args = segments.filterIndexed { i, _ -> pattern[i] == "*" }
            return true
        }
    }

    private fun route(c: Call): MockResponse = with(state) {
        val d = c.device
        if (down) refuse(503)
        when {
            c.at("POST ${api}v3/auth/login") -> json(user(signIn(d, c["login"], c["password"])))
            c.at("POST ${api}v3/auth/logout") -> ok(sessions.remove(d))
            c.at("POST ${api}v3/auth/register") -> ok(register(d, c["phone"], c["email"], c["password"], c["password_confirmation"]))
            c.at("POST ${api}v3/auth/quick-register") -> json(user(quickRegister(d, c["phone"], c["email"])))
            c.at("POST ${api}v3/auth/remember") -> ok(remember(c["login"]))
            c.at("PUT ${api}v3/profile/edit/password") -> ok(changePassword(d, c["old_password"], c["new_password"]))
            c.at("GET ${api}v3/profile") -> json(user(signedIn(d)))
            c.at("PUT ${api}v3/profile/edit") -> ok(editProfile(d, c["first_name"], c["last_name"], c["phone"], c["email"]))
            c.at("GET ${api}v3/info/help") -> json(mapOf("html" to help()))
            c.at("GET ${api}v3/info/offer") -> json(mapOf("html" to offer()))
            c.at("GET ${api}v3/info/minimal_version") -> json(mapOf("version" to minimalVersion, "is_force" to forceUpdate))
            c.at("POST ${api}v3/feedback/send") -> {
                val m = gson.fromJson(c.text, Message::class.java)
                if (m?.text.isNullOrBlank()) throw StubError(405, mapOf("text" to "The message is empty"))
                if (messages.any { it.email == m.email && it.text == m.text }) throw StubError(405, mapOf("text" to "This message has already been sent"))
                ok(messages.add(m))
            }
            c.at("POST ${api}*/save_token") && c.args[0] in setOf("firebase", "huawei") -> {
                val token = c["${c.args[0]}_token"]
                if (token.isNullOrBlank()) refuse(422, "${c.args[0]}_token", "The token is empty")
                ok(pushTokens.put("${c.args[0]}:$d", token))
            }
            c.at("GET ${api}v3/auto/generate") -> generate(d, c["number"], c["type"]).let {
                val uri = "${site}apps/mobile/short/${it.token}"
                json(mapOf("report_uri" to uri, "token" to it.token, "payment_uri" to "$uri/buy",
                    "fail_uri" to "$uri/unknown", "available_reports" to (account(d)?.availableReports ?: 0)))
            }
            c.at("POST ${api}v3/auto/getReport") -> json(fullReport(paidReport(c["report_token"])))
            c.at("POST ${api}v3/auto/activate/*") -> ok(activate(d, c.args[0]))
            c.at("POST ${api}v3/auto/send/*") -> {
                val r = paidReport(c.args[0])
                val to = c["email"]
                if (to == null || '@' !in to) refuse(422, "email", "Enter a valid e-mail")
                ok(outbox.add(Mail(to, "Report ${r.value}", "${site}apps/mobile/report/${r.token}")))
            }
            c.at("GET ${api}v3/auto/history") -> {
                val paid = c["is_paid"]
                val limit = c["limit"]?.toIntOrNull() ?: 20
                val page = (c["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val own = owner(d)
                val rows = reports.values.reversed()
                    .filter { it.owner == own && (paid.isNullOrEmpty() || (it.paidAt != null) == (paid == "1")) }
                    .sortedByDescending { it.created }.drop((page - 1) * limit).take(limit)
                json(mapOf("history" to rows.map {
                    mapOf("datetime" to it.created, "vin" to it.shownVin, "regnum" to it.shownRegnum,
                        "model" to it.car.model, "paid" to if (it.paidAt != null) 1 else 0, "token" to it.token)
                }))
            }
            c.at("GET ${api}v3/payment/prices") -> json(mapOf("prices" to prices
                .filter { c["with_car_checks"] == "true" || !it.withCarCheck }
                .map {
                    mapOf("id" to it.id, "reports" to it.reports, "description" to it.description, "old_price" to it.oldPrice,
                        "new_price" to it.newPrice, "is_in_short_list" to it.shortList, "with_car_check" to it.withCarCheck)
                }))
            c.at("GET ${api}v3/payment/types-list") -> json(mapOf("types" to paymentTypes.map { (type, description) ->
                mapOf("type" to type, "description" to description, "success" to SUCCESS, "fail" to FAIL)
            }))
            c.at("GET ${api}v3/payment/promo/*") -> {
                val old = c["old_price"]?.toIntOrNull() ?: refuse(422, "old_price", "No price given")
                json(mapOf("old_price" to old, "new_price" to promo(c.args[0], old)))
            }
            c.at("POST ${api}v3/payment/prices/pay/*") -> {
                val price = prices.find { it.id == c.args[0] } ?: refuse(404, "id", "Unknown price")
                payment(startPayment(d, price, null, c.form))
            }
            c.at("POST ${api}v3/payment/pay/*") -> {
                val report = reports[c.args[0]] ?: refuse(404, "token", "Unknown report")
                val price = c["price_id"]?.let { id -> prices.find { it.id == id } ?: refuse(404, "price_id", "Unknown price") }
                    ?: prices.first { it.reports == 1 && !it.withCarCheck }
                payment(startPayment(d, price, report, c.form))
            }
            // payments are an account's: a device no account is signed in on gets 401
            c.at("GET ${api}v3/payment/history") -> signedIn(d).key.let { own -> json(mapOf("history" to payments
                .filter { it.owner == own && it.status == "paid" }.sortedByDescending { it.paidAt * 100000 + it.id }
                .map {
                    mapOf("id" to it.id, "reports" to it.price.reports, "is_package" to if (it.report == null) 1 else 0,
                        "sum" to it.sum, "vin" to it.report?.shownVin.orEmpty(), "regnum" to it.report?.shownRegnum.orEmpty(),
                        "invoice" to "http://127.0.0.1:${direct.port}/invoice/${it.id}.pdf", "datetime" to it.paidAt)
                })) }
            c.at("GET invoice/*") -> {
                val p = payments.find { "${it.id}.pdf" == c.args[0] && it.status == "paid" } ?: refuse(404)
                pdf(listOf("Invoice No. ${p.id}", "Date: ${day(p.paidAt)}", "Payer: ${accounts.find { it.key == p.owner }?.email.orEmpty()}",
                    "Item: ${p.price.description}" + (p.report?.let { " for ${it.value}" } ?: ""), "Sum: ${p.sum} RUB", "Paid by: ${paymentTypes[p.type]}"))
            }
            c.at("GET pay/*/confirm") -> confirm(c.args[0].toIntOrNull()).let {
                MockResponse().setResponseCode(302).setHeader("Location", "${site}pay/${it.id}/${if (it.status == "paid") SUCCESS else FAIL}")
            }
            c.at("GET pay/*/*") -> {
                val p = payments.find { it.id.toString() == c.args[0] } ?: refuse(404)
                html("<p>Payment ${p.id}: ${p.status}</p>")
            }
            c.at("GET apps/mobile/short/*") -> {
                val r = reports[c.args[0]] ?: refuse(404)
                html("<h2>${r.car.model}, ${r.car.year}</h2><p>${r.value}</p>" +
                    "<p>The full report holds: ${groups(r).joinToString { it.second }}.</p>" +
                    "<p><a href=\"${site}apps/mobile/short/${r.token}/buy\">Buy the full report</a></p>")
            }
            c.at("GET apps/mobile/report/sample") ->
                html(reportPage(Report("sample", "", cars.first(), "GRZ", 0, paidAt = 0), "Sample report"))
            c.at("GET apps/mobile/report/*") -> paidReport(c.args[0]).let { html(reportPage(it, "${it.car.model}, ${it.car.year}")) }
            c.at("GET report/*/pdf") -> paidReport(c.args[0]).let { r ->
                val g = groups(r)
                pdf(listOf("Report on ${r.car.model}, ${r.car.year}", "Plate: ${r.car.regnum}", "VIN: ${r.car.vin}", "Body: ${r.car.body}") +
                    g.filterIndexed { i, _ -> complete(r, i, g.size) }.map { "${it.second}: ${it.third}" })
            }
            c.at("GET apps/mobile/monitoring") -> {
                val acc = account(c["device_token"]) ?: return html("<p>Sign in to use ads monitoring.</p>", 401)
                val packs = prices.filter { it.reports > 0 }
                html("<h2>Ads monitoring</h2><p>${acc.email}: ${acc.availableReports} report(s) left</p><script>var packs = " +
                    gson.toJson(packs.map {
                        mapOf("id" to it.id, "price" to it.newPrice, "old_price" to it.oldPrice, "quantity" to it.reports, "with_car_check" to it.withCarCheck)
                    }) + ", cars = " + gson.toJson(cars.map { mapOf("identifier" to it.regnum, "rd" to "GRZ") }) + ";</script>" +
                    packs.indices.joinToString("") {
                        "<p><button onclick=\"NativeAndroid.onPayAddToBalance(JSON.stringify(packs[$it]))\">${packs[it].description}: ${packs[it].newPrice} RUB</button></p>"
                    } + cars.indices.joinToString("") {
                        "<p>${cars[it].model}, ${cars[it].year}, ${cars[it].regnum} <button onclick=\"NativeAndroid.onCheckCar(JSON.stringify(cars[$it]))\">Check</button>" +
                            "<button onclick=\"NativeAndroid.copyToClipboard(cars[$it].identifier)\">Copy</button></p>"
                    })
            }
            else -> refuse(404)
        }
    }

    private fun user(a: Account) = mapOf("first_name" to a.firstName, "last_name" to a.lastName, "email" to a.email,
        "phone" to a.phone, "available_reports" to a.availableReports)

    private fun fullReport(r: Report): Map<String, Any?> {
        val g = state.groups(r)
        return mapOf("token" to r.token, "regnum" to r.car.regnum, "vin" to r.car.vin, "model" to r.car.model,
            "body" to r.car.body, "year" to r.car.year,
            "groups" to g.mapIndexed { i, it -> mapOf("key" to it.first, "name" to it.second, "complete" to state.complete(r, i, g.size)) },
            "online_forming_info" to mapOf("elapsed_sec" to state.elapsed(r), "max_sec" to state.formingSeconds),
            "is_ready" to state.ready(r), "query" to mapOf("type" to r.type, "value" to r.value))
    }

    /** The formed part of a report, with links that check the car by its other identifiers. */
    private fun reportPage(r: Report, title: String): String {
        val g = state.groups(r)
        return "<h2>$title</h2><table>" +
            listOf("Plate" to r.car.regnum, "VIN" to r.car.vin, "Body" to r.car.body).joinToString("") { "<tr><td>${it.first}</td><td>${it.second}</td></tr>" } +
            "</table>" + g.filterIndexed { i, _ -> state.complete(r, i, g.size) }.joinToString("") { "<h3>${it.second}</h3><p>${it.third}</p>" } +
            listOf("GRZ" to r.car.regnum, "VIN" to r.car.vin, "BODY" to r.car.body).filter { it.first != r.type }.joinToString("") {
                "<p><a href=\"/proverkaavto/${URLEncoder.encode(it.second, "UTF-8")}?rd=${it.first.lowercase()}\">Check ${it.second}</a></p>"
            }
    }

    /** The billing stand-in's page: it goes on to the confirm address, which answers per billingPaid. */
    private fun payment(p: Payment): MockResponse {
        val confirm = "${site}pay/${p.id}/confirm"
        return json(mapOf("html" to "<p>${p.price.description}: ${p.sum} RUB</p><p><a href=\"$confirm\">Pay</a></p>" +
            "<script>location.href = '$confirm';</script>", "final_price" to p.sum))
    }

    private fun help() = "<h3>How to check a car</h3><p>Enter a plate number, a VIN or a body number, such as " +
        "${state.cars.first().regnum}.</p><h3>Prices</h3>" + priceList() +
        "<h3>Payment</h3><p>${state.paymentTypes.values.joinToString()}</p>"

    private fun offer() = "<h3>Offer</h3><p>The service sells car history reports at these prices:</p>" + priceList() +
        "<p>A paid report forms within ${state.formingSeconds} seconds and stays in the history.</p>"

    private fun priceList() = state.prices.joinToString("", "<ul>", "</ul>") { "<li>${it.description}: ${it.newPrice} RUB</li>" }

    private fun json(body: Any, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    @Suppress("UNUSED_PARAMETER")
    private fun ok(done: Any?) = json(emptyMap<String, Any>())

    private fun html(body: String, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>")

    private fun day(seconds: Long) = SimpleDateFormat("yyyy-MM-dd").format(Date(seconds * 1000))

    /** A one-page PDF of text lines; plate letters are written in their Latin look-alikes. */
    private fun pdf(lines: List<String>): MockResponse {
        val text = lines.mapIndexed { i, line ->
            val ascii = line.map { c -> if (c.code < 128) c else "ABEKMHOPCTYX".getOrElse("АВЕКМНОРСТУХ".indexOf(c)) { '?' } }
                .joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            "BT /F1 12 Tf 50 ${780 - 20 * i} Td ($ascii) Tj ET"
        }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length ${text.length} >>\nstream\n$text\nendstream")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().writeString(out.toString(), Charsets.ISO_8859_1))
    }

    companion object {
        /** Substrings of the final payment addresses, by which the app's payment page tells the outcome. */
        const val SUCCESS = "payment-success"
        const val FAIL = "payment-fail"

        /** Starts the stub; args[0] is the proxy port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = StubServer().start(args[0].toInt())
            println("Stub server: proxy 127.0.0.1:${stub.port}, plain http://127.0.0.1:${stub.direct.port}/")
        }
    }
}
