/*
 * Starts the Spring Boot application, scanning the whole aibot package so that SDK components and
 * this sample listener become beans.
 */
package xyz.pririro.bod.wecom.aibot.sample;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * sample 模块启动入口。
 */
@SpringBootApplication(scanBasePackages = "xyz.pririro.bod.wecom.aibot")
public class WecomAibotSampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(WecomAibotSampleApplication.class, args);
    }
}
