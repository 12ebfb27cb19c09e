/*
 * Builds a sign-in request from a customer's email and an installation's id, vendor and model;
 * every property is private, so values are fixed at construction.
 */
package ru.lanlavio.entity.mindbox

import java.io.Serializable

data class MindboxSignInRequest(
    private val customer: Customer,
    private val mobileApplicationInstallation: MobileApplicationInstallation
) : Serializable {

    class Customer(private val email: String) : Serializable

    class MobileApplicationInstallation(
        private val id: String,
        private val vendor: String,
        private val model: String,
    ) : Serializable

}
