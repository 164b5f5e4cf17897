#!/bin/sh
# Unpacks the AARs that copy-dependencies put in target/aar (classes into target/classes), then
# runs Debian's aapt once: R for the app and each library package, and target/resources.ap_.
set -e
FW="$1"; T=target; GEN=$T/generated-sources/r
rm -rf $T/aarx $GEN; mkdir -p $T/aarx $GEN $T/classes
RES=""; PKGS=""
for a in $T/aar/*.aar; do
  d=$T/aarx/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
    RES="$RES -S $d/res"
  fi
  if [ -f "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS $p"
  fi
done
# Each Sensors module ships its own service list: join them so that every module is found.
S=META-INF/services/com.sensorsdata.analytics.android.sdk.plugin.SAModuleProtocol
mkdir -p $T/classes/META-INF/services; : > $T/classes/$S.all
for d in $T/aarx/*; do [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" "$S" >> $T/classes/$S.all 2>/dev/null || true; done
mv $T/classes/$S.all $T/classes/$S
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res $RES $ASSETS -J $GEN -F $T/resources.ap_
R=$GEN/com/gold/ahms/R.java
sed -i 's/public static final class/public static class/' $R
for p in $(echo $PKGS | tr ' ' '\n' | sort -u); do
  [ "$p" = com.gold.ahms ] && continue
  dir=$GEN/$(echo $p | tr . /); mkdir -p $dir
  { echo "package $p;"; echo "public final class R {"
    for c in $(grep -o 'public static class [a-z]*' $R | awk '{print $4}'); do
      echo "  public static final class $c extends com.gold.ahms.R.$c {}"; done
    echo "}"; } > $dir/R.java
done
