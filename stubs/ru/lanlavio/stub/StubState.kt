/*
 * Stand-in for the app's own server (AppConfig.serverUrl()), which cannot be had here: its state,
 * held in memory, and the rules that change it. Accounts and the device sessions bound to them,
 * the car registry that reports are made from, reports that form over time once paid, tariffs,
 * payment types, promo codes, payments, feedback, push tokens and the mails the server "sends".
 * Billing is a stand-in: every payment fails unless a test sets billingPaid.
 */
package ru.lanlavio.stub

import java.util.UUID

/** An answer with an error status; field errors carry a list of messages, as the app reads them. */
class StubError(val code: Int, val body: Map<String, Any> = emptyMap()) : RuntimeException()

internal fun refuse(code: Int, field: String? = null, message: String = ""): Nothing =
    throw StubError(code, if (field == null) emptyMap() else mapOf(field to listOf(message)))

class Account(val id: Int, var email: String, var password: String?, var phone: String?,
              var firstName: String? = null, var lastName: String? = null, var availableReports: Int = 0) {
    val key get() = "a$id"
}

class Car(val regnum: String, val vin: String, val body: String, val model: String, val year: String,
          val mileage: Int, val owners: Int, val accidents: Int, val pledged: Boolean)

/** A report on a car for one owner (account or guest device), asked for by one kind of identifier. */
class Report(val token: String, var owner: String, val car: Car, val type: String, var created: Long,
             var paidAt: Long? = null, var ownerCheck: String? = null) {
    val value get() = when (type) { "GRZ" -> car.regnum; "VIN" -> car.vin; else -> car.body }
    /** vin and regnum as history rows show them: only the identifier that was asked for. */
    val shownVin get() = if (type == "BODY") "" else car.vin
    val shownRegnum get() = if (type == "VIN") "" else value
}

class Price(val id: String, val reports: Int, val description: String, val oldPrice: Int, val newPrice: Int,
            val shortList: Boolean, val withCarCheck: Boolean)

class Payment(val id: Int, var owner: String, val price: Price, val sum: Int, val type: String,
              val report: Report?, val person: String?, var status: String = "pending", var paidAt: Long = 0)

class Message(val phone: String?, val email: String?, val text: String?)

class Mail(val to: String, val subject: String, val text: String)

class StubState {
    /** The billing stand-in answers unpaid; only test code sets this to let payments succeed. */
    @Volatile var billingPaid = false
    /** How long a paid report takes to form. */
    var formingSeconds = 30
    var minimalVersion = "1.0.0"
    var forceUpdate = false
    /** While true the server is out of service and answers every call 503. */
    @Volatile var down = false

    val accounts = mutableListOf<Account>()
    val sessions = HashMap<String, Account>()
    val cars = mutableListOf(
        Car("А123ВС77", "XTA210990Y2765432", "2109-0123456", "LADA 2109", "1999", 184000, 4, 2, false),
        Car("К456МН199", "WVWZZZ1JZXW000123", "1J-000123", "Volkswagen Golf", "1999", 236500, 3, 0, true),
        Car("Т777ОР50", "JTDBT923X71012345", "ZZE120-0012345", "Toyota Corolla", "2007", 121300, 1, 1, false))
    val reports = LinkedHashMap<String, Report>()
    val prices = mutableListOf(
        Price("1", 1, "1 report", 0, 349, true, false),
        Price("3", 3, "3 reports", 1047, 799, true, false),
        Price("10", 10, "10 reports", 3490, 1990, false, false),
        Price("owner", 0, "Owner check", 0, 199, true, true),
        Price("1owner", 1, "Report and owner check", 548, 449, true, true))
    val paymentTypes = linkedMapOf("card" to "Bank card", "sbp" to "Faster payments (SBP)")
    /** Promo code to percent off. */
    val promoCodes = mutableMapOf("START10" to 10, "HALF" to 50)
    val payments = mutableListOf<Payment>()
    val messages = mutableListOf<Message>()
    /** "firebase:<device>" or "huawei:<device>" to the push token. */
    val pushTokens = HashMap<String, String>()
    val outbox = mutableListOf<Mail>()

    fun now() = System.currentTimeMillis() / 1000

    fun account(device: String?) = sessions[device]
    fun signedIn(device: String?) = account(device) ?: refuse(401)
    fun owner(device: String?) = account(device)?.key ?: "d$device"
    fun byEmail(email: String?) = accounts.find { it.email.equals(email?.trim(), true) }
    fun phone(p: String?) = p?.filterIndexed { i, c -> c.isDigit() || c == '+' && i == 0 }

    /** Binds the device to the account; what the device did as a guest moves to the account. */
    fun bind(device: String?, account: Account): Account {
        sessions[device.orEmpty()] = account
        reports.values.filter { it.owner == "d$device" }.forEach { it.owner = account.key }
        payments.filter { it.owner == "d$device" }.forEach { it.owner = account.key }
        return account
    }

    fun signIn(device: String?, login: String?, password: String?): Account {
        val p = phone(login)
        val acc = accounts.find { it.email.equals(login?.trim(), true) || !p.isNullOrEmpty() && it.phone == p }
        if (acc == null || password == null || acc.password != password) refuse(401)
        return bind(device, acc)
    }

    private fun checkNewEmail(email: String?) {
        if (email == null || '@' !in email) refuse(422, "email", "Enter a valid e-mail")
        if (byEmail(email) != null) refuse(422, "email", "This e-mail is already registered")
    }

    private fun create(email: String, password: String?, phone: String?) =
        Account(accounts.size + 1, email.trim(), password, phone(phone)).also { accounts += it }

    fun register(device: String?, phone: String?, email: String?, password: String?, confirmation: String?): Account {
        checkNewEmail(email)
        if (password == null || password.length < 6) refuse(422, "password", "The password needs at least 6 characters")
        if (password != confirmation) refuse(422, "password", "The passwords do not match")
        return bind(device, create(email!!, password, phone))
    }

    /** A guest's checkout: the account gets no usable password until it is recovered. */
    fun quickRegister(device: String?, phone: String?, email: String?): Account {
        checkNewEmail(email)
        return bind(device, create(email!!, null, phone))
    }

    /** Recovery mails a new password. */
    fun remember(login: String?) {
        val acc = byEmail(login) ?: refuse(404, "login", "Unknown e-mail")
        acc.password = UUID.randomUUID().toString().take(8)
        outbox += Mail(acc.email, "Password recovery", "Your new password: ${acc.password}")
    }

    fun changePassword(device: String?, old: String?, new: String?) {
        val acc = signedIn(device)
        if (acc.password == null || acc.password != old) refuse(422, "old_password", "The current password is wrong")
        if (new == null || new.length < 6) refuse(422, "new_password", "The password needs at least 6 characters")
        acc.password = new
    }

    fun editProfile(device: String?, firstName: String?, lastName: String?, phone: String?, email: String?) {
        val acc = signedIn(device)
        if (!acc.email.equals(email?.trim(), true)) checkNewEmail(email)
        acc.firstName = firstName
        acc.lastName = lastName
        acc.phone = phone(phone)
        acc.email = email!!.trim()
    }

    /** Finds the car by the identifier and makes (or renews) this owner's report on it. */
    fun generate(device: String?, number: String?, type: String?): Report {
        val n = number.orEmpty().uppercase().replace(" ", "")
        val any = type !in setOf("GRZ", "VIN", "BODY")
        val (car, t) = cars.firstNotNullOfOrNull { c ->
            listOf("GRZ" to c.regnum, "VIN" to c.vin, "BODY" to c.body)
                .find { (k, v) -> (any || type == k) && v.replace(" ", "") == n }?.let { c to it.first }
        } ?: refuse(422, "number", "Nothing is known about $number")
        val owner = owner(device)
        val r = reports.values.find { it.owner == owner && it.car === car && it.type == t }
            ?: Report(UUID.randomUUID().toString().replace("-", ""), owner, car, t, 0)
        reports.remove(r.token)
        reports[r.token] = r
        r.created = now()
        return r
    }

    fun paidReport(token: String?): Report {
        val r = reports[token] ?: refuse(404, "report_token", "Unknown report")
        if (r.paidAt == null) refuse(402, "report_token", "The report is not paid")
        return r
    }

    fun elapsed(r: Report) = r.paidAt?.let { minOf(now() - it, formingSeconds.toLong()).toInt() } ?: 0
    fun ready(r: Report) = r.paidAt != null && elapsed(r) >= formingSeconds

    /** The report's groups as key, name and text; group i of n is formed after (i+1)/n of the time. */
    fun groups(r: Report) = with(r.car) {
        listOf(
            Triple("mileage", "Mileage", "$mileage km"),
            Triple("ownership", "Owners", "$owners owner(s) on record" + (r.ownerCheck?.let { "; owner check: $it" } ?: "")),
            Triple("accidents", "Accidents", if (accidents == 0) "No accidents on record" else "$accidents accident(s) on record"),
            Triple("pledges", "Pledges", if (pledged) "The car is pledged" else "No pledges on record"))
    }

    fun complete(r: Report, i: Int, n: Int) = r.paidAt != null && elapsed(r) * n >= formingSeconds * (i + 1)

    /** Spends one prepaid report of the account on the report. */
    fun activate(device: String?, token: String?) {
        val acc = signedIn(device)
        val r = reports[token] ?: refuse(404, "token", "Unknown report")
        if (r.paidAt != null) return
        if (acc.availableReports <= 0) refuse(402, "available_reports", "No prepaid reports left")
        acc.availableReports--
        r.paidAt = now()
    }

    fun promo(code: String?, price: Int): Int {
        val off = promoCodes.entries.find { it.key.equals(code?.trim(), true) }?.value
            ?: refuse(404, "promo", "Unknown promo code")
        return price - price * off / 100
    }

    /** Opens a pending payment for a package (report null) or for a report. */
    fun startPayment(device: String?, price: Price, report: Report?, form: Map<String, String>): Payment {
        val type = form["payment_type"]
        if (type == null || type !in paymentTypes) refuse(422, "payment_type", "Unknown payment type")
        if (report?.paidAt != null && price.reports > 0) refuse(422, "token", "The report is already paid")
        val sum = form["promocode"]?.let { promo(it, price.newPrice) } ?: price.newPrice
        val person = if (!price.withCarCheck) null else {
            for (k in listOf("last_name", "first_name", "birth_date")) {
                if (form[k].isNullOrBlank()) refuse(422, k, "Needed for the owner check")
            }
            "${form["last_name"]} ${form["first_name"]} ${form["patronymic"].orEmpty()}".trim() + ", born ${form["birth_date"]}"
        }
        return Payment(payments.size + 1, owner(device), price, sum, type, report, person).also { payments += it }
    }

    /** The billing stand-in's answer: paid only when a test has set billingPaid, else failed. */
    fun confirm(id: Int?): Payment {
        val p = payments.find { it.id == id } ?: refuse(404)
        if (p.status != "pending") return p
        p.status = if (billingPaid) "paid" else "failed"
        if (!billingPaid) return p
        p.paidAt = now()
        val r = p.report
        var reports = p.price.reports
        if (r != null && reports > 0) {
            if (r.paidAt == null) r.paidAt = p.paidAt
            reports--
        }
        if (p.person != null) r?.ownerCheck = p.person
        accounts.find { it.key == p.owner }?.let { it.availableReports += reports }
        return p
    }
}
