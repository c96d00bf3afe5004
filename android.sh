#!/bin/bash
# Build step run by Maven before compiling: fetches the AndroidX libraries of android-deps.txt,
# puts their classes into target/classes and makes the resource table and R classes with aapt.
set -e
T=$PWD/target/android
[ -f "$T/done" ] && exit 0
rm -rf "$T" && mkdir -p "$T/aar" "$T/gen" target/classes/com/android/tools
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
  sed -E 's#^([^:]+):([^:]+):([^:]+):([^:]+)$#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>#' android-deps.txt
  echo '</dependencies></project>'
} > "$T/pom.xml"
mvn -q -B -f "$T/pom.xml" dependency:copy-dependencies -DoutputDirectory="$T/lib" -Dmdep.prependGroupId=true
RES=() PKGS=()
for f in "$T"/lib/*; do
  n=$(basename "$f")
  if [ "${n##*.}" = jar ]; then unzip -qo "$f" -d target/classes; continue; fi
  d="$T/aar/${n%.aar}"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g; /android:lStar/d' {} +
    RES+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_" -J "$T/gen" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
javac -nowarn -d target/classes $(find "$T/gen" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.selravik.dostavka.kids\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/app.ap_" > target/classes/com/android/tools/test_config.properties
touch "$T/done"
