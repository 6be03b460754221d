#!/usr/bin/env bash
# Paso de la compilacion (lo llama pom.xml): abre los AAR copiados en target/aar, pone sus clases en
# target/classes (las de test en target/test-classes), genera R con aapt y la configuracion de Robolectric.
set -e
t=target
rm -rf $t/aar/x
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() paquetes=()
for aar in $t/aar/test/*.aar; do
    n=$(basename "$aar" .aar) d=$t/aar/x/$n
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    destino=$t/test-classes
    if [ -f "$t/aar/main/$n.aar" ]; then
        destino=$t/classes
        paquetes+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
        if [ -d "$d/res" ]; then
            sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values*/*.xml 2>/dev/null || true
            res+=(-S "$d/res")
        fi
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$destino"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${paquetes[*]}")" -F $t/recursos.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<FIN
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/recursos.apk
android_custom_package=com.garnelin.hobbyappgame.nombresparabebesysignificado
FIN
