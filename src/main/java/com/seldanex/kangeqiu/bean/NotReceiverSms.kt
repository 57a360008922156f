/*
 * Data class pairing a customer service string with a content string, both non-null.
 */
package com.seldanex.kangeqiu.bean

data class NotReceiverSms(var customer_service:String,
                          var content:String
)
