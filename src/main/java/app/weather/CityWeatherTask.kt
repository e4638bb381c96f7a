/*
 * A Runnable that branches on mode, and target must have the matching type or the cast throws.
 * Mode 0 reads a record under the a_2.m monitor, derives a new one, writes it back under the same
 * monitor, notifies listeners, then makes one closing call. Other modes resolve a WeatherCityBean
 * against WeatherUtil.nodes, either reselecting a node or adding one.
 */
package app.weather

import com.bumptech.glide.load.engine.q_2
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.a_2
import com.google.firebase.installations.local.PersistedInstallation
import com.google.gson.GsonBuilder
import com.lorvavel.vitiaz.weather.bean.CityProvider
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import java.io.IOException

// Mode 0 refreshes an installation entry, any other mode selects or adds a weather city
class CityWeatherTask(@JvmField val target: Any, @JvmField val force: Boolean, @JvmField val mode: Int) : Runnable {
    override fun run() {
        when(mode){
            0-> {
                val installations = (target as a_2)
                // The read runs after checkNotDeleted; whatever q_2.a returns has c() called in
                // finally, even if the read throws, and is skipped when null.
                val prefs = synchronized(a_2.m){
                    val app = installations.a
                    app.checkNotDeleted()
                    val lock = q_2.a(app.applicationContext)
                    try {
                        installations.c.c()
                    } finally { lock?.c() }
                }
                // When h() is true or the status is UNREGISTERED, the new record comes from
                // i(prefs). Otherwise it comes from b(prefs), but only if force or d_3.d(prefs)
                // holds; else run() returns with nothing written or notified.
                val updatedPrefs = try{
                    (if (prefs.h() || (prefs as com.google.firebase.installations.local.a_2).c === PersistedInstallation.RegistrationStatus.UNREGISTERED)
                        installations.i(prefs)
                    else {
                        if (force || installations.d_3.d(prefs)) installations.b(prefs)
                        else return
                    })
                }catch(e: FirebaseInstallationsException){
                    // An exception from i or b goes to j, and nothing is written.
                    installations.j(e)
                    return
                }
                synchronized(a_2.m){
                    val app = installations.a
                    app.checkNotDeleted()
                    val lock = q_2.a(app.applicationContext)
                    try {
                        installations.c.b(updatedPrefs)
                    } finally { lock?.c() }
                }
                synchronized(installations)
                {
                    installations.k.apply {
                        if (isNotEmpty()) {
                            // onIdChanged fires only when field b differs between the old and new
                            // record.
                            if (!(prefs as com.google.firebase.installations.local.a_2).b
                                    .equals((updatedPrefs as com.google.firebase.installations.local.a_2).b))
                                for (listener in installations.k)
                                    listener.onIdChanged()
                        }
                    }
                }
                if(updatedPrefs.j()){(updatedPrefs as com.google.firebase.installations.local.a_2).b.let{installationId-> synchronized(installations){installations.j = installationId}}}
                // Exactly one closing call runs: h() takes priority over i(), and k(updatedPrefs)
                // runs only when both are false.
                if(updatedPrefs.h()){installations.j(FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG))}
                else if(updatedPrefs.i()){installations.j(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))}
                else installations.k(updatedPrefs)
            }
            else->{
                val city = target as WeatherCityBean
                val provider = HomeTitleLocationBean.createCity(city)
                var index = -1
                if(WeatherUtil.nodes.isEmpty()){
                    WeatherUtil.getAllTitlesInner()
                }
                // index stays -1 unless force ran this search, so the check below returns early
                // only for an existing node with the same code, which is then made current.
                if(force)
                    for ((i,n) in WeatherUtil.nodes.withIndex())
                        if(n.code==city.code){
                            index = i
                            break
                        }
                    if(index>-1) {
                        WeatherUtil.currentIndex.set(index)
                        return
                    }
                val bean: String = GsonBuilder().create().toJson((provider.provider as CityProvider).bean)
                // The new node is keyed by areaCode and holds the bean as JSON; currentIndex is
                // set from findOrAddIndex before persisting and dispatching.
                WeatherUtil.Node(provider.areaCode,2,0,0,null, bean, WeatherUtil.isNodesEmpty(),"","",null,false).apply{
                    index=WeatherUtil.findOrAddIndex(this,provider)
                    WeatherUtil.currentIndex.set(index)
                    WeatherUtil.persistNodes()
                    WeatherUtil.dispatchWeatherAdd(provider, index)
                    WeatherUtil.updateWeatherInfo(this, provider)
                }
            }
        }
    }
}
