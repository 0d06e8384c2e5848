// Stand-in (see remoteconfig/FirebaseRemoteConfig.kt): the object that Firebase's Kotlin entry points extend.
package com.google.firebase.ktx

object Firebase
