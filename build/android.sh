#!/bin/bash
# Fetches the AARs named in build/aars.txt, links the resources with aapt, unpacks the classes, and
# lays the sources the build compiles into target/src-main: src/main/java less the list OUT below.
set -e
cd "$(dirname "$0")/.."
T=target/android; mkdir -p $T/ex target/generated-sources/r target/classes
while read -r a; do [ -z "$a" ] && continue
  IFS=: read g ar v t <<<"$a"; f=~/.m2/repository/${g//.//}/$ar/$v/$ar-$v.$t
  [ -f "$f" ] || mvn -q -B dependency:get -Dartifact=$a -Dtransitive=false >/dev/null
  d=$T/ex/$ar
  [ -f $d/.done ] && continue
  if [ "$t" = aar ]; then rm -rf $d; mkdir -p $d; unzip -q -o "$f" -d $d; [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d target/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 2>/dev/null
  else mkdir -p $d; unzip -q -o "$f" -d target/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 2>/dev/null; fi
  if [ -d $d/res ]; then
    find $d/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find $d/res -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  touch $d/.done
done < build/aars.txt
S=(); P=()
for d in $T/ex/*; do [ -d $d/res ] || continue
  S+=(-S $d/res); P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${P[*]}") \
  -J target/generated-sources/r -F $T/resources.ap_
jar uf $T/resources.ap_ -C src/main assets
mkdir -p target/test-classes/com/android/tools
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\nandroid_custom_package=com.lorvavel.vitiaz\n' $T > target/test-classes/com/android/tools/test_config.properties
rm -rf target/src-main; mkdir -p target/src-main
# Left out (README): written against outside libraries' internals under other names; nothing reaches them.
OUT=(app/loader/ImageUriLoader.java app/loader/TimeoutUrlLoader.java app/loader/UrlLoader.java app/loader/VideoUriLoader.java
  app/widget/header/ArrowDrawable.java app/widget/header/RefreshHeaderView.java service/task/DeviceInfoTask.java
  'com/scwang/smart/refresh/layout/kernel/R$styleable.java')
cp -r src/main/java/. target/src-main/ && (cd target/src-main && rm -f "${OUT[@]}")
# Robolectric never loads kotlin.* classes in its sandbox, so the app's own classes in kotlin.* packages
# would run outside it (their own copies of every class they touch): each is compiled in the package
# named with "kotlin_" for "kotlin." (kotlin.reflect.SharedHelpers as kotlin_reflect.SharedHelpers), references rewritten.
if [ -d target/src-main/kotlin ]; then
  for f in $(cd target/src-main && find kotlin -mindepth 2 -type f \( -name '*.java' -o -name '*.kt' \)); do
    old=$(dirname $f | tr / .); new=kotlin_${old#kotlin.}; cls=$(basename ${f%.*}); qo=${old//./\\.}
    mkdir -p target/src-main/${new//.//} && mv target/src-main/$f target/src-main/${new//.//}/
    sed -i "s/^package $qo\b/package $new/" target/src-main/${new//.//}/$(basename $f)
    grep -rlZ "\b$qo\.$cls\b" target/src-main | xargs -0 -r sed -i "s/\b$qo\.$cls\b/$new.$cls/g"
  done
  rm -rf target/src-main/kotlin
fi
